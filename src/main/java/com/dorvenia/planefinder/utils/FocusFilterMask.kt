package com.dorvenia.planefinder.utils

import flightpath.FocusFilter

/** The stored focus-filter selection: one bit per FocusFilter (its value), as BitMask reads and toggles it. */
object FocusFilterMask {
    fun contains(mask: Long, filter: FocusFilter): Boolean = BitMask.hasFlag(mask, filter)

    fun toggle(mask: Long, filter: FocusFilter): Long = BitMask.toggle(mask, filter)
}
