/*
 * Converts weather readings into vertical pixel offsets inside a fixed-height graph column. When
 * the object is built, the pixels-per-unit scale and minimum are computed for temperature, wind
 * speed and visibility. getPixelOffset then places a single value using one of those scales.
 */
package airport.ui

import com.dorvenia.planefinder.api.models.Weather

data class WeatherGraphOffsets(
    val weatherList: Collection<Weather>,
    val columnHeight: Int = 222,
    val elementHeight: Int = 52,
) {
    data class UnitData(val perUnit: Double, val minValue: Double)

    val temperatureUnits = computeUnitData { it.tempC }
    val windUnits = computeUnitData { it.windSpeedKt }
    val visibilityUnits = computeUnitData { it.visibilityMeters }

    fun computeUnitData(valueOf: (Weather) -> Double?): UnitData {
        val values = weatherList.map(valueOf).mapNotNull { it }
        val minValue = values.minOrNull() ?: 0.0
        val maxValue = values.maxOrNull() ?: 0.0
        // The usable height is the column minus one element, spread over the value range. For
        // example, temperatures from 10 to 20 give (222 - 52) / 10 = 17 pixels per degree. An
        // empty list or equal values give 0.
        val unitMultiplier = if (maxValue - minValue > 0.0) {
            (columnHeight - elementHeight) / (maxValue - minValue)
        } else {
            0.0
        }
        return UnitData(unitMultiplier, minValue)
    }

    /**
     * With the scale above, 15 degrees maps to (15 - 10) * 17 = 85. A null value counts as 0.0,
     * and results below the minimum are clamped to 0.
     */
    fun getPixelOffset(value: Double?, units: UnitData): Float {
        return if (units.perUnit == 0.0) {
            // Centre vertically within the column
            (columnHeight - elementHeight) / 2.0f
        } else {
            (((value ?: 0.0) - units.minValue) * units.perUnit).toFloat().coerceAtLeast(0f)
        }
    }
}
