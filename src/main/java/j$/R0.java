/*
 * Presents a j$ Stream as a platform java.util.stream.Stream, the reverse of Q0. Each platform
 * method forwards to the j$ method of a_4, often under a short name: allMatch goes to S, noneMatch
 * to a0, filter to O, map to m, flatMap to o, peek to R, and forEachOrdered to f. Platform
 * functional arguments are converted by helpers such as y0, N, x and v before the call. Results
 * are mapped back with k0, N0, P0, J0 or j$.time.a.r. Because k0 here and in Q0 each unwrap the
 * other class, a platform stream that went through Q0 comes back as itself.
 */
package j$;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Optional;
import java.util.Spliterator;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.BinaryOperator;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;
import java.util.stream.BaseStream;
import java.util.stream.Collector;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;
import java.util.stream.LongStream;

public final class R0 implements java.util.stream.Stream {

    /**
     * Non-private so that Q0.k0 can read the j$ stream directly when unwrapping an R0.
     */
    final j$.util.stream.Stream a_4;

    private R0(j$.util.stream.Stream delegate) {
        this.a_4 = delegate;
    }

    // Hands back the original stream when given a wrapper of the opposite direction.
    public static java.util.stream.Stream k0(j$.util.stream.Stream delegate) {
        // Trace: for a j$ stream t that is not a Q0, R0.k0(t) wraps t, and Q0.k0 on the result
        // returns t. A null input gives null.
        if (delegate == null)
            return null;
        else if (delegate instanceof Q0)
            return ((Q0)delegate).a_4;
        else
            return new R0(delegate);
    }

    @Override
    public boolean anyMatch(Predicate predicate) {
        return a_4.anyMatch(y0.a(predicate));
    }

    @Override
    public boolean allMatch(Predicate predicate) {
        // allMatch forwards to S; noneMatch below forwards to a0.
        return a_4.S(y0.a(predicate));
    }

    @Override
    public boolean noneMatch(Predicate predicate) {
        return a_4.a0(y0.a(predicate));
    }

    @Override
    public DoubleStream flatMapToDouble(Function mapper) {
        return N0.k0(a_4.A(N.a(mapper)));
    }

    @Override
    public void close() {
        a_4.close();
    }

    @Override
    public Object collect(Collector collector) {
        return a_4.collect(K0.a(collector));
    }

    @Override
    public long count() {
        return a_4.count();
    }

    @Override
    public IntStream flatMapToInt(Function mapper) {
        return $r8$wrapper$java$util$stream$IntStream$_WRP.convert(a_4.d(N.a(mapper)));
    }

    public java.util.stream.Stream distinct() {
        return k0(a_4.distinct());
    }

    @Override
    public void forEachOrdered(Consumer action) {
        // Routes to the j$ ordered form, f, so the platform's encounter-order guarantee still
        // holds.
        a_4.f(x.b(action));
    }

    @Override
    public void forEach(Consumer action) {
        a_4.forEach(x.b(action));
    }

    @Override
    public boolean isParallel() {
        return a_4.isParallel();
    }

    @Override
    public Iterator iterator() {
        // Forwards to iterator_2 on the j$ stream, which returns a java.util.Iterator directly.
        return a_4.iterator_2();
    }

    @Override
    public java.util.stream.Stream filter(Predicate predicate) {
        return k0(a_4.O(y0.a(predicate)));
    }

    @Override
    public Optional findAny() {
        return j$.time.a.r(a_4.findAny());
    }

    @Override
    public Optional findFirst() {
        return j$.time.a.r(a_4.findFirst());
    }

    @Override
    public java.util.stream.Stream flatMap(Function mapper) {
        return k0(a_4.o(N.a(mapper)));
    }

    @Override
    
    public java.util.stream.Stream limit(long maxSize) {
        return k0(a_4.limit(maxSize));
    }

    @Override
    public java.util.stream.Stream map(Function mapper) {
        return k0(a_4.m(N.a(mapper)));
    }

    @Override
    public DoubleStream mapToDouble(ToDoubleFunction mapper) {
        return N0.k0(a_4.f0(C0.a(mapper)));
    }

    @Override
    public LongStream mapToLong(ToLongFunction mapper) {
        return P0.k0(a_4.c0(G0.a(mapper)));
    }

    @Override
    public IntStream mapToInt(ToIntFunction mapper) {
        return $r8$wrapper$java$util$stream$IntStream$_WRP.convert(a_4.l(E0.a(mapper)));
    }

    @Override
    public Optional max(Comparator comparator) {
        return j$.time.a.r(a_4.max(comparator));
    }

    @Override
    public Optional min(Comparator comparator) {
        return j$.time.a.r(a_4.min(comparator));
    }

    @Override
    public BaseStream onClose(Runnable runnable) {
        // onClose, parallel, sequential and unordered return BaseStream through J0.k0, not
        // java.util.stream.Stream, so callers needing a Stream must cast.
        return J0.k0(a_4.onClose(runnable));
    }

    @Override
    public BaseStream parallel() {
        return J0.k0(a_4.parallel_2());
    }

    @Override
    public java.util.stream.Stream peek(Consumer action) {
        return k0(a_4.R(x.b(action)));
    }

    @Override
    public Optional reduce(BinaryOperator accumulator) {
        // Empty input gives an empty Optional; j$.time.a.r converts the j$ optional to the
        // platform type.
        return j$.time.a.r(a_4.r(v.a(accumulator)));
    }

    @Override
    public Object reduce(Object identity, BiFunction accumulator, BinaryOperator combiner) {
        return a_4.y(identity, t.a(accumulator), v.a(combiner));
    }

    @Override
    public Object collect(Supplier supplier, BiConsumer accumulator, BiConsumer combiner) {
        // The supplier goes through A0.a, and both BiConsumers go through r.b before reaching the
        // j$ collect, named j.
        return a_4.j(A0.a(supplier), r.b(accumulator), r.b(combiner));
    }

    @Override
    public Object reduce(Object identity, BinaryOperator accumulator) {
        return a_4.j0(identity, v.a(accumulator));
    }

    @Override
    public BaseStream sequential() {
        return J0.k0(a_4.sequential_2());
    }

    @Override
    public java.util.stream.Stream skip(long n) {
        return k0(a_4.skip(n));
    }

    @Override
    public java.util.stream.Stream sorted() {
        return k0(a_4.sorted());
    }

    @Override
    public Object[] toArray() {
        // Returns the j$ stream's Object[] directly; there is no element conversion.
        return a_4.toArray();
    }

    @Override
    public Object[] toArray(IntFunction generator) {
        // The platform IntFunction is converted with U.a, which unwraps a V instead of nesting it.
        return a_4.toArray(U.a(generator));
    }

    @Override
    public java.util.stream.Stream sorted(Comparator comparator) {
        return k0(a_4.sorted(comparator));
    }

    @Override
    public Spliterator spliterator() {
        // The j$ spliterator is converted to the platform type by i_2.a.
        return i_2.a(a_4.spliterator());
    }

    public BaseStream unordered() {
        return J0.k0(a_4.unordered());
    }
}
