/*
 * Keeps one shared instance and one shared factory, each returned through an unchecked cast so
 * that every type argument reuses the same object.
 */
package com.bumptech.glide.request.i;

import com.bumptech.glide.load.DataSource;

public class a<R> implements b_2<R> {
  static final a<?> a_4 = new a<>();
  private static final c_2<?> b = new a_2<>();

  @SuppressWarnings("unchecked")
  public static <R> c_2<R> a() {
    return (c_2<R>) b;
  }

  public static class a_2<R> implements c_2<R> {
    @SuppressWarnings("unchecked")
    public b_2<R> a(DataSource dataSource, boolean isFirstResource) {
      return (b_2<R>) a.a_4;
    }
  }
}
