/*
 * The single field is public and unsynchronized, and it is null until assigned.
 */
package app.ref;

/**
 * A mutable holder for one value, handed to a listener so it sees the value the holder carries
 * when the listener runs (PremiumActivity's offer dialogs pass the product they sell this way).
 */
public final class ValueHolder<T> {
    public T value;
}
