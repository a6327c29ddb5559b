/*
 * Adapts a platform IntConsumer to j$.util.function.y; b unwraps a T to its inner y instead of
 * wrapping it again.
 */
package j$;

import java.util.function.IntConsumer;

public final class S implements j$.util.function.y {

    final IntConsumer a;

    private S(IntConsumer delegate) {
        this.a = delegate;
    }

    public static j$.util.function.y b(IntConsumer delegate) {
        if (delegate == null)
            return null;
        else if (delegate instanceof T)
            return ((T)delegate).a;
        else
            return new S(delegate);
    }

    public void accept(int value) {
        a.accept(value);
    }

    /**
     * Chains through the platform andThen, converting after with T.a and rewrapping the result
     * with b.
     */
    public j$.util.function.y k(j$.util.function.y after) {
        return b(a.andThen(T.a(after)));
    }
}
