package app.deleted.fragments;

import androidx.lifecycle.t_2;

/**
 * Wraps a function so it can be passed to e(...). equals and hashCode follow the wrapped function,
 * so two wrappers of the same function are equal.
 */
public final class LiveDataObserver implements t_2, ic.f_2 {
    public final hc.l_2 function;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof t_2) || !(obj instanceof ic.f_2)) {
            return false;
        }

        ic.f_2 other = (ic.f_2) obj;
        return h4.a_2.e(this.function, other.a());
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    public LiveDataObserver(hc.l_2 function) {
        this.function = function;
    }

    @Override
    public final wb.a_2<?> a() {
        return this.function;
    }

    @Override
    public final void b(Object obj) {
        // Each value is handed straight to the function, and its return value is dropped.
        this.function.i(obj);
    }
}
