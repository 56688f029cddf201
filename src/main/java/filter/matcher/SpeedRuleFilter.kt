/*
 * Checks an aircraft's speed against a rule's ranges and passes when any range contains it.
 */
package filter.matcher

import app.aircraft.Aircraft
import com.dorvenia.planefinder.data.filters.models.FilterSpeedRule

internal class SpeedRuleFilter(
    private val rule: FilterSpeedRule
) : (Aircraft) -> Boolean {
    override fun invoke(aircraft: Aircraft): Boolean {
        // Ranges with both bounds null are dropped, and if none remain every aircraft passes.
        val values = rule.values.filter { it.minValue != null || it.maxValue != null }
        if (values.isEmpty()) return true
        // Bounds are inclusive, so a minimum of 200 with no maximum accepts a speed of exactly
        // 200.
        return values.any { value ->
            val minimum = value.minValue
            val maximum = value.maxValue
            (minimum == null || aircraft.speed >= minimum.toDouble()) &&
                (maximum == null || aircraft.speed <= maximum.toDouble())
        }
    }
}
