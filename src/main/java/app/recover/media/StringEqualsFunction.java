/*
 * Kotlin one-argument function that returns true when its argument equals target; an argument that
 * is not a String makes the cast in invoke fail.
 */
package app.recover.media;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StringEqualsFunction extends Lambda implements Function1 {
    public final String target;

    public StringEqualsFunction(String target) {
        super(1);
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        return this.target.equals(str);
    }
}
