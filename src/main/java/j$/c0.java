/*
 * Adapts a platform IntUnaryOperator to j$.util.function.C; its method a forwards to applyAsInt,
 * and b unwraps a d0.
 */
package j$;

import java.util.function.IntUnaryOperator;

public final class c0 implements j$.util.function.C {

    final IntUnaryOperator a;

    private c0(IntUnaryOperator delegate) {
        this.a = delegate;
    }

    public static j$.util.function.C b(IntUnaryOperator delegate) {
        if (delegate == null)
            return null;
        else if (delegate instanceof d0)
            return ((d0)delegate).a;
        else
            return new c0(delegate);
    }

    public int a(int operand) {
        return a.applyAsInt(operand);
    }
}
