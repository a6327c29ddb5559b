/*
 * Adapts a j$.util.function.C to a platform IntUnaryOperator; applyAsInt forwards to C's method a,
 * and a unwraps a c0.
 */
package j$;

import java.util.function.IntUnaryOperator;

public final class d0 implements IntUnaryOperator {

    final j$.util.function.C a;

    private d0(j$.util.function.C delegate) {
        this.a = delegate;
    }

    public static IntUnaryOperator a(j$.util.function.C delegate) {
        if (delegate == null)
            return null;
        else if (delegate instanceof c0)
            return ((c0)delegate).a;
        else
            return new d0(delegate);
    }

    /**
     * andThen and compose use the platform's default methods, so composition wraps this adapter
     * and never reaches the inner C.
     */
    @Override
    public IntUnaryOperator andThen(IntUnaryOperator after) {
        return IntUnaryOperator.super.andThen(after);
    }

    @Override
    public int applyAsInt(int operand) {
        return a.a(operand);
    }

    @Override
    public IntUnaryOperator compose(IntUnaryOperator before) {
        return IntUnaryOperator.super.compose(before);
    }
}
