/*
 * Wraps a Kotlin one-argument function as a LiveData Observer and passes each delivered value to
 * it. equals and hashCode both go through that function, so two wrappers around one function are
 * equal and hash alike.
 */
package app.deleted.fragments;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    @Override
    public final boolean equals(Object obj) {
        // Matches any Observer that is also a FunctionAdapter, comparing only the delegate
        // functions.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }

        FunctionAdapter other = (FunctionAdapter) obj;
        return Intrinsics.areEqual(this.function, other.getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    public LiveDataObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }
}
