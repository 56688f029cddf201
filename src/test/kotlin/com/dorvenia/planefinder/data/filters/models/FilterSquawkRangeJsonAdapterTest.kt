/*
 * Parses a FilterSquawkRange from JSON that has no id field and checks that both bounds come
 * through unchanged.
 */
package com.dorvenia.planefinder.data.filters.models

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class FilterSquawkRangeJsonAdapterTest {
    @Test
    fun aRangeWithoutAnIdKeepsItsBounds() {
        val range = Moshi.Builder().build().adapter(FilterSquawkRange::class.java).fromJson("""{"minValue":7500,"maxValue":7777}""")!!
        assertEquals(7500 to 7777, range.minValue to range.maxValue)
    }
}
