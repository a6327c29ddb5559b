/*
 * Adapts a platform PrimitiveIterator.OfDouble to the j$ OfDouble interface by forwarding each
 * call to a. The factory a returns null for null and returns the inner iterator held by a c_2
 * instead of wrapping it again.
 */
package j$;

import j$.util.PrimitiveIterator;
import j$.util.function.Consumer;

import java.util.Iterator;

public final class b_2 implements PrimitiveIterator.OfDouble {

    final java.util.PrimitiveIterator.OfDouble a;

    private b_2(java.util.PrimitiveIterator.OfDouble delegate) {
        this.a = delegate;
    }

    public static PrimitiveIterator.OfDouble a(java.util.PrimitiveIterator.OfDouble delegate) {
        if (delegate == null)
            return null;
        else if (delegate instanceof c_2)
            return ((c_2)delegate).a;
        else
            return new b_2(delegate);
    }

    /**
     * Passes a j$ double action, converted by C.a, to the platform forEachRemaining.
     */
    public void e(j$.util.function.s action) {
        a.forEachRemaining(C.a(action));
    }

    public void forEachRemaining(Consumer action) {
        a.forEachRemaining(y.a(action));
    }

    /**
     * Casts to the raw platform PrimitiveIterator and passes the object through unchecked, so it
     * must suit the delegate's forEachRemaining.
     */
    public void forEachRemaining(Object action) {
        ((java.util.PrimitiveIterator) a).forEachRemaining(action);
    }

    public boolean hasNext() {
        return a.hasNext();
    }

    /**
     * Boxed access through the raw Iterator; next_2 returns the same boxed value typed as Double.
     */
    public Object next() {
        return ((Iterator) a).next();
    }

    public double nextDouble() {
        return a.nextDouble();
    }

    public void remove() {
        a.remove();
    }
	public Double next_2() {
		return a.next();
	}
}
