/*
 * Adapts a platform IntToLongFunction to j$.util.function.B; a returns a b0's inner B, so a round
 * trip keeps the original object.
 */
package j$;

import java.util.function.IntToLongFunction;

public final class a0 implements j$.util.function.B {

    final IntToLongFunction a;

    private a0(IntToLongFunction delegate) {
        this.a = delegate;
    }

    public static j$.util.function.B a(IntToLongFunction delegate) {
        if (delegate == null)
            return null;
        else if (delegate instanceof b0)
            return ((b0)delegate).a;
        else
            return new a0(delegate);
    }

    public long applyAsLong(int value) {
        return a.applyAsLong(value);
    }
}
