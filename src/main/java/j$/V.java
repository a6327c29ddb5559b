/*
 * Adapts a j$.util.function.z to a platform IntFunction by forwarding apply; a unwraps a U rather
 * than nesting.
 */
package j$;

import java.util.function.IntFunction;

public final class V implements IntFunction {

    final j$.util.function.z a;

    private V(j$.util.function.z delegate) {
        this.a = delegate;
    }

    public static IntFunction a(j$.util.function.z delegate) {
        if (delegate == null)
            return null;
        else if (delegate instanceof U)
            return ((U)delegate).a;
        else
            return new V(delegate);
    }

    @Override
    public Object apply(int value) {
        return a.apply(value);
    }
}
