package com.velnevio.mydefaultpname.appusers.ui

import com.velnevio.mydefaultpname.config.ribbon.Ribbon
import java.util.Comparator

class SpecialCharSortComparator<T> : Comparator<T> {
  // Orders ribbons whose titles contain characters other than letters, digits or spaces first
  override fun compare(o1: T, o2: T): Int {
    // Names are crossed: the flag for o2 is computed from o1 and the reverse.
    val o1NonAlphanumeric = (o2 as Ribbon).title.contains(Regex("[^A-Za-z0-9 ]"))
    val o2NonAlphanumeric = (o1 as Ribbon).title.contains(Regex("[^A-Za-z0-9 ]"))
    // Only the flags are compared, so titles in the same group compare equal and a stable sort
    // keeps their order.
    return o1NonAlphanumeric.compareTo(o2NonAlphanumeric as Boolean)
  }
}
