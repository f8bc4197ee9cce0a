/*
 * Adapts a Kotlin one-argument function to java.util.function.Predicate, so a function such as
 * StringEqualsFunction can be used where Java code expects a predicate.
 */
package app.recover.media;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FunctionPredicate implements Predicate {
    public final Function1 function;

    public FunctionPredicate(Function1 function) {
        this.function = function;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        Object invoke = this.function.invoke(obj);
        // The function's result must be a Boolean, because a result of any other type fails this
        // cast.
        return ((Boolean) invoke).booleanValue();
    }
}
