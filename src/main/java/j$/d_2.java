/*
 * Adapts a platform PrimitiveIterator.OfInt to the j$ OfInt interface by forwarding each call to
 * a. The factory a returns null for null and returns the inner iterator held by an e_2 instead of
 * wrapping it again.
 */
package j$;

import j$.util.PrimitiveIterator;
import j$.util.function.Consumer;

import java.util.Iterator;

public final class d_2 implements PrimitiveIterator.OfInt {

    final java.util.PrimitiveIterator.OfInt a;

    private d_2(java.util.PrimitiveIterator.OfInt delegate) {
        this.a = delegate;
    }

    public static PrimitiveIterator.OfInt a(java.util.PrimitiveIterator.OfInt delegate) {
        if (delegate == null)
            return null;
        else if (delegate instanceof e_2)
            return ((e_2)delegate).a;
        else
            return new d_2(delegate);
    }

    /**
     * Converts the j$ int action with T.a, which unwraps an S, before calling the platform
     * forEachRemaining.
     */
    public void c(j$.util.function.y action) {
        a.forEachRemaining(T.a(action));
    }

    @Override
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
     * Boxed access through the raw Iterator; next_2 returns the same value typed as Integer.
     */
    public Object next() {
        return ((Iterator) a).next();
    }

    public int nextInt() {
        return a.nextInt();
    }

    public void remove() {
        a.remove();
    }
	public Integer next_2() {
		return a.next();
	}
}
