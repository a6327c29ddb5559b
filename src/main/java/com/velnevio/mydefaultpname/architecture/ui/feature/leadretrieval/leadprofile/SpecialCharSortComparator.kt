package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import com.velnevio.mydefaultpname.config.ribbon.Ribbon

/**
 * A comparator used to place ribbons which have a name with a special character
 * at the front of the list
 */
class SpecialCharSortComparator<T> : Comparator<T?>{
  /**
   * Operands are swapped so titles with a character other than letters, digits or space sort
   * first; both arguments must be Ribbons.
   */
  override fun compare(o1: T?, o2: T?): Int{
    // Swapped operands sort titles with a special character ahead of plain ones; any non-Ribbon
    // argument throws. The pattern is rebuilt on every comparison.
    return compareValues((o2 as Ribbon).title.contains("[^A-Za-z0-9 ]".toRegex()),
      (o1 as Ribbon).title.contains("[^A-Za-z0-9 ]".toRegex())
    )
  }
}
