/*
 * Presents a platform java.util.stream.LongStream through the j$ LongStream interface by
 * forwarding every call to the held stream a_4. Arguments are passed through small a() helpers
 * before they reach the platform method. Results are rewrapped on the way out: long streams
 * through k0, object streams through Q0.k0, double streams through M0.k0, and optionals through
 * j$.time.a. Intermediate operations leave this wrapper unchanged and return a fresh wrapper over
 * the new platform stream. The held stream keeps the platform's single-use rule, so a second
 * terminal call through the same wrapper fails just as it would on the platform stream.
 */
package j$;

import j$.util.PrimitiveIterator;
import j$.util.Spliterator;
import j$.util.function.BiConsumer;
import j$.util.function.Supplier;
import j$.util.stream.DoubleStream;
import j$.util.stream.IntStream;
import j$.util.stream.LongStream;
import j$.util.stream.Stream;
import j$.util.stream.p1;

import java.util.Iterator;
import java.util.stream.BaseStream;

public final class O0 implements LongStream {

    /**
     * The wrapped platform stream that every method forwards to; it is final and not private.
     */
    final java.util.stream.LongStream a_4;

    /**
     * Private, so k0 is the only route to a new instance, and it applies the null and P0 checks
     * first.
     */
    private O0(java.util.stream.LongStream delegate) {
        this.a_4 = delegate;
    }

    // Hands back the original stream when given a wrapper of the opposite direction.
    public static LongStream k0(java.util.stream.LongStream delegate) {
        // A null input gives null rather than a wrapper, so null passes through the chain
        // unchanged.
        if (delegate == null)
            return null;
        else if (delegate instanceof P0)
            return ((P0)delegate).a_4;
        else
            return new O0(delegate);
    }

    /**
     * Maps each long to an object; the resulting platform Stream is wrapped by Q0.k0, which
     * unwraps an R0 instead of nesting.
     */
    public Stream M(j$.util.function.F mapper) {
        return Q0.k0(a_4.mapToObj(j0.a(mapper)));
    }

    public void W(j$.util.function.E action) {
        a_4.forEachOrdered(h0.a(action));
    }

    public boolean Z(j$.util.function.G predicate) {
        return a_4.anyMatch(l0.a(predicate));
    }

    public DoubleStream asDoubleStream() {
        return M0.k0(a_4.asDoubleStream());
    }

    public j$.util.o average() {
        return j$.time.a.o(a_4.average());
    }

    public boolean b(j$.util.function.G predicate) {
        return a_4.noneMatch(l0.a(predicate));
    }

    /**
     * Each of the three callbacks goes through its own helper before the platform collect; the
     * result is returned as is.
     */
    public Object b0(Supplier supplier, j$.util.function.K accumulator, BiConsumer combiner) {
        return a_4.collect(B0.a(supplier), x0.a(accumulator), s.a(combiner));
    }

    public Stream boxed() {
        return Q0.k0(a_4.boxed());
    }

    public void close() {
        a_4.close();
    }

    public long count() {
        return a_4.count();
    }

    public boolean d0(j$.util.function.G predicate) {
        return a_4.allMatch(l0.a(predicate));
    }

    public LongStream distinct() {
        return k0(a_4.distinct());
    }

    public void e(j$.util.function.E action) {
        a_4.forEach(h0.a(action));
    }

    public LongStream e0(j$.util.function.G predicate) {
        return k0(a_4.filter(l0.a(predicate)));
    }

    public j$.util.q findAny() {
        return j$.time.a.q(a_4.findAny());
    }

    public j$.util.q findFirst() {
        return j$.time.a.q(a_4.findFirst());
    }

    /**
     * Reduce without an identity, so an empty stream yields an empty optional, which j$.time.a.q
     * then converts.
     */
    public j$.util.q h(j$.util.function.D op) {
        return j$.time.a.q(a_4.reduce(f0.a(op)));
    }

    public boolean isParallel() {
        return a_4.isParallel();
    }

    public PrimitiveIterator.OfLong iterator() {
        return f_2.a(a_4.iterator());
    }

    
    public LongStream limit(long maxSize) {
        return k0(a_4.limit(maxSize));
    }

    public j$.util.q max() {
        return j$.time.a.q(a_4.max());
    }

    public j$.util.q min() {
        return j$.time.a.q(a_4.min());
    }

    public p1 onClose(Runnable runnable) {
        return I0.k0(a_4.onClose(runnable));
    }

    public LongStream p(j$.util.function.E action) {
        return k0(a_4.peek(h0.a(action)));
    }

    public LongStream parallel() {
        return k0(a_4.parallel());
    }


    public LongStream q(j$.util.function.F mapper) {
        return k0(a_4.flatMap(j0.a(mapper)));
    }

    public LongStream sequential() {
        return k0(a_4.sequential());
    }

    public LongStream skip(long n) {
        return k0(a_4.skip(n));
    }

    public LongStream sorted() {
        return k0(a_4.sorted());
    }

    public Spliterator.c_2 spliterator_2() {
        return n.a(a_4.spliterator());
    }

    public long sum() {
        return a_4.sum();
    }

    public j$.util.n summaryStatistics() {
        // Runs the terminal operation on the delegate and then always throws Error, so callers
        // never receive a value and the stream is consumed.
        a_4.summaryStatistics();
        throw new Error("Java 8+ API desugaring (library desugaring) cannot convert from java.util.LongSummaryStatistics");
    }

    public long[] toArray() {
        return a_4.toArray();
    }

    public LongStream w(j$.util.function.H mapper) {
        return k0(a_4.map(r0.a(mapper)));
    }

    /**
     * Returns identity unchanged when the stream is empty.
     */
    public long z(long identity, j$.util.function.D op) {
        return a_4.reduce(identity, f0.a(op));
    }
	/**
	 * Reads the mapper's field a directly and passes null when the mapper is null, instead of
	 * calling a static helper as the other methods do.
	 */
	public DoubleStream i(m0 mapper) {
		return M0.k0(a_4.mapToDouble(mapper == null ? null : mapper.a));
	}
	public IntStream v(o0 mapper) {
		return $r8$wrapper$java$util$stream$IntStream$_V_WRP.convert(a_4.mapToInt(mapper == null ? null : mapper.a));
	}
	/**
	 * Returns the delegate's raw Iterator with no conversion, unlike iterator(), which goes
	 * through f_2.a.
	 */
	public Iterator iterator_2() {
		return ((BaseStream)a_4).iterator();
	}
	public p1 parallel_2() {
		return I0.k0(((BaseStream)a_4).parallel());
	}
	public p1 sequential_2() {
		return I0.k0(((BaseStream)a_4).sequential());
	}
	/**
	 * Generic form of spliterator_2: it uses the BaseStream spliterator and h_2.a instead of the
	 * long-typed one and n.a.
	 */
	public Spliterator spliterator() {
		return h_2.a(((BaseStream)a_4).spliterator());
	}
	public p1 unordered() {
		return I0.k0(a_4.unordered());
	}
}
