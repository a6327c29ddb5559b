/*
 * Adapts a j$.util.function.B to a platform IntToLongFunction; a returns an a0's inner function,
 * so a round trip keeps the original object.
 */
package j$;

import java.util.function.IntToLongFunction;

public final class b0 implements IntToLongFunction {

    final j$.util.function.B a;

    private b0(j$.util.function.B delegate) {
        this.a = delegate;
    }

    public static IntToLongFunction a(j$.util.function.B delegate) {
        if (delegate == null)
            return null;
        else if (delegate instanceof a0)
            return ((a0)delegate).a;
        else
            return new b0(delegate);
    }

    @Override
    public long applyAsLong(int value) {
        return a.applyAsLong(value);
    }
}
