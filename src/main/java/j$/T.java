/*
 * Adapts a j$.util.function.y to a platform IntConsumer; a returns an S's inner consumer instead
 * of wrapping it.
 */
package j$;

import java.util.function.IntConsumer;

public final class T implements IntConsumer {

    final j$.util.function.y a;

    private T(j$.util.function.y delegate) {
        this.a = delegate;
    }

    public static IntConsumer a(j$.util.function.y delegate) {
        if (delegate == null)
            return null;
        else if (delegate instanceof S)
            return ((S)delegate).a;
        else
            return new T(delegate);
    }

    @Override
    public void accept(int value) {
        a.accept(value);
    }

    @Override
    public IntConsumer andThen(IntConsumer after) {
        // Converts after with S.b, chains through the inner k, then converts back with a, so both
        // chained steps run.
        return a(a.k(S.b(after)));
    }
}
