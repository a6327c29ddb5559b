/*
 * Adapts a platform IntFunction to j$.util.function.z by forwarding apply; a unwraps a V rather
 * than nesting.
 */
package j$;

import java.util.function.IntFunction;

public final class U implements j$.util.function.z {

    final IntFunction a;

    private U(IntFunction delegate) {
        this.a = delegate;
    }

    public static j$.util.function.z a(IntFunction delegate) {
        if (delegate == null)
            return null;
        else if (delegate instanceof V)
            return ((V)delegate).a;
        else
            return new U(delegate);
    }

    public Object apply(int value) {
        return a.apply(value);
    }
}
