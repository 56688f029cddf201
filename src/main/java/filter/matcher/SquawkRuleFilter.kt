/*
 * Checks an aircraft's squawk, read as a decimal integer, against a rule's ranges and passes when
 * any range that has a bound matches.
 */
package filter.matcher

import app.aircraft.Aircraft
import com.dorvenia.planefinder.data.filters.models.FilterSquawkRule

internal class SquawkRuleFilter(
    private val rule: FilterSquawkRule
) : (Aircraft) -> Boolean {
    override fun invoke(aircraft: Aircraft): Boolean {
        // A non-numeric squawk becomes -1, so it fails any range whose minimum is above -1.
        val squawk = aircraft.squawk.toIntOrNull() ?: -1
        val values = rule.values.filter { it.minValue != null || it.maxValue != null }
        if (values.isEmpty()) return true
        return values.any { value ->
            val minimum = value.minValue
            val maximum = value.maxValue
            // For example, minimum 7500 with maximum 7700 accepts 7600, while minimum 7500 alone
            // accepts only 7500.
            when {
                // Without an upper bound only the exact lower value matches.
                maximum == null -> minimum == squawk
                else -> {
                    (minimum == null || squawk >= minimum) &&
                        squawk <= maximum.toInt()
                }
            }
        }
    }
}
