package com.velnevio.mydefaultpname.functions;

/**
 * A supplier of values.
 *
 * @param <T> the type of results supplied by this supplier
 */
public interface Supplier<T> {

	/**
	 * Gets a result.
	 *
	 * @return a result
	 */
	T get();
}
