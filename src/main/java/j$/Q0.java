/*
 * Presents a platform java.util.stream.Stream through the j$ Stream interface by forwarding each
 * call to a_4. Functional arguments go through a() helpers before reaching the platform stream.
 * Stream results are rewrapped by k0, primitive streams by M0, O0 or the IntStream wrapper, and
 * optionals by j$.time.a.n. R0 performs the reverse wrapping, and each class's k0 unwraps the
 * other, so converting back and forth never stacks layers. The single-use rule of the platform
 * stream still applies through the wrapper.
 */
package j$;

import j$.util.Optional;
import j$.util.Spliterator;
import j$.util.function.BiConsumer;
import j$.util.function.BiFunction;
import j$.util.function.Consumer;
import j$.util.function.Function;
import j$.util.function.Predicate;
import j$.util.function.Supplier;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;
import j$.util.stream.Collector;
import j$.util.stream.DoubleStream;
import j$.util.stream.IntStream;
import j$.util.stream.LongStream;
import j$.util.stream.Stream;
import j$.util.stream.p1;

import java.util.Comparator;
import java.util.Iterator;

public final class Q0 implements Stream {

    /**
     * Left non-private so that R0.k0 can take the platform stream straight out of a Q0.
     */
    final java.util.stream.Stream a_4;

    private Q0(java.util.stream.Stream delegate) {
        this.a_4 = delegate;
    }

    // Hands back the original stream when given a wrapper of the opposite direction.
    public static Stream k0(java.util.stream.Stream delegate) {
        // Trace: for a platform stream s that is not an R0, Q0.k0(s) builds a Q0 holding s, and
        // R0.k0 on that Q0 returns s itself. A null input gives null.
        if (delegate == null)
            return null;
        else if (delegate instanceof R0)
            return ((R0)delegate).a_4;
        else
            return new Q0(delegate);
    }

    public boolean anyMatch(Predicate predicate) {
        return a_4.anyMatch(z0.a(predicate));
    }

    /**
     * a0 maps to noneMatch and S to allMatch; on an empty stream the platform returns true for
     * both.
     */
    public boolean a0(Predicate predicate) {
        return a_4.noneMatch(z0.a(predicate));
    }

    public boolean S(Predicate predicate) {
        return a_4.allMatch(z0.a(predicate));
    }

    public DoubleStream A(Function mapper) {
        return M0.k0(a_4.flatMapToDouble(O.a(mapper)));
    }

    public void close() {
        a_4.close();
    }

    /**
     * The collector is converted with L0.a; the collect result is returned without conversion.
     */
    public Object collect(Collector collector) {
        return a_4.collect(L0.a(collector));
    }

    public long count() {
        return a_4.count();
    }

    public IntStream d(Function mapper) {
        return $r8$wrapper$java$util$stream$IntStream$_V_WRP.convert(a_4.flatMapToInt(O.a(mapper)));
    }

    public Stream distinct() {
        return k0(a_4.distinct());
    }

    public void f(Consumer action) {
        a_4.forEachOrdered(y.a(action));
    }

    public void forEach(Consumer action) {
        a_4.forEach(y.a(action));
    }

    public boolean isParallel() {
        return a_4.isParallel();
    }

    /**
     * Returns the delegate's iterator unchanged, because both sides use java.util.Iterator.
     */
    public Iterator iterator_2() {
        return a_4.iterator();
    }

    public Stream O(Predicate predicate) {
        return k0(a_4.filter(z0.a(predicate)));
    }

    public Optional findAny() {
        return j$.time.a.n(a_4.findAny());
    }

    public Optional findFirst() {
        return j$.time.a.n(a_4.findFirst());
    }

    public Stream o(Function mapper) {
        return k0(a_4.flatMap(O.a(mapper)));
    }

    
    public Stream limit(long maxSize) {
        return k0(a_4.limit(maxSize));
    }

    public Stream m(Function mapper) {
        return k0(a_4.map(O.a(mapper)));
    }

    public DoubleStream f0(ToDoubleFunction mapper) {
        return M0.k0(a_4.mapToDouble(D0.a(mapper)));
    }

    public LongStream c0(ToLongFunction mapper) {
        return O0.k0(a_4.mapToLong(H0.a(mapper)));
    }

    public IntStream l(ToIntFunction mapper) {
        return $r8$wrapper$java$util$stream$IntStream$_V_WRP.convert(a_4.mapToInt(F0.a(mapper)));
    }

    /**
     * The Comparator is passed through as is, because max, min and sorted use java.util.Comparator
     * on both sides.
     */
    public Optional max(Comparator comparator) {
        return j$.time.a.n(a_4.max(comparator));
    }

    public Optional min(Comparator comparator) {
        return j$.time.a.n(a_4.min(comparator));
    }

    public p1 onClose(Runnable runnable) {
        return I0.k0(a_4.onClose(runnable));
    }

    public p1 parallel_2() {
        return I0.k0(a_4.parallel());
    }

    /**
     * r is reduce without identity, so empty input gives an empty Optional; j0 and y are the two-
     * and three-argument reduce.
     */
    public Optional r(j$.util.function.p accumulator) {
        return j$.time.a.n(a_4.reduce(w.a(accumulator)));
    }

    public Object j(Supplier supplier, BiConsumer accumulator, BiConsumer combiner) {
        return a_4.collect(B0.a(supplier), s.a(accumulator), s.a(combiner));
    }

    public Object y(Object identity, BiFunction accumulator, j$.util.function.p combiner) {
        return a_4.reduce(identity, u.a(accumulator), w.a(combiner));
    }

    public Object j0(Object identity, j$.util.function.p accumulator) {
        return a_4.reduce(identity, w.a(accumulator));
    }

    public p1 sequential_2() {
        return I0.k0(a_4.sequential());
    }

    public Stream skip(long n) {
        return k0(a_4.skip(n));
    }

    public Stream sorted() {
        return k0(a_4.sorted());
    }

    public Stream sorted(Comparator comparator) {
        return k0(a_4.sorted(comparator));
    }

    public Spliterator spliterator() {
        return h_2.a(a_4.spliterator());
    }

    public Object[] toArray() {
        return a_4.toArray();
    }

    /**
     * The generator is converted with V.a, so a U is unwrapped rather than wrapped a second time.
     */
    public Object[] toArray(j$.util.function.z generator) {
        return a_4.toArray(V.a(generator));
    }

    public p1 unordered() {
        return I0.k0(a_4.unordered());
    }

	/**
	 * peek: the action runs on each element as it passes, and the stream is rewrapped by k0.
	 */
	public Stream R(Consumer action) {
		return k0(a_4.peek(y.a(action)));
	}
}
