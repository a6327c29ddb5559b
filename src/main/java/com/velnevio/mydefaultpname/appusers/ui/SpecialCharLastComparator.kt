package com.velnevio.mydefaultpname.appusers.ui

import com.velnevio.mydefaultpname.config.ribbon.Ribbon
import java.util.Comparator

class SpecialCharLastComparator<T> : Comparator<T> {
  // Orders ribbons whose titles contain characters other than letters, digits or spaces last
  override fun compare(o1: T, o2: T): Int {
    // Each flag is computed from its own ribbon.
    val o1NonAlphanumeric = (o1 as Ribbon).title.contains(Regex("[^A-Za-z0-9 ]"))
    val o2NonAlphanumeric = (o2 as Ribbon).title.contains(Regex("[^A-Za-z0-9 ]"))
    // false sorts before true, so special-character titles come last.
    return o1NonAlphanumeric.compareTo(o2NonAlphanumeric as Boolean)
  }
}
