package app.ui.filters

import com.dorvenia.planefinder.data.filters.models.FilterRangeValue

/** The min field of [showRangeFilter]: a typed number (null when cleared) becomes the range's lower end. */
class MinValueChangeCallback(
    private val onValueChange: (FilterRangeValue) -> Unit,
    private val range: FilterRangeValue,
) : (Double?) -> Unit {
    override fun invoke(value: Double?) = onValueChange(range.copy(minValue = value))
}

/** The max field of [showRangeFilter]: a typed number (null when cleared) becomes the range's upper end. */
class MaxValueChangeCallback(
    private val onValueChange: (FilterRangeValue) -> Unit,
    private val range: FilterRangeValue,
) : (Double?) -> Unit {
    override fun invoke(value: Double?) = onValueChange(range.copy(maxValue = value))
}

/**
 * Run when a field of the range loses focus: a range typed the wrong way round (min above max)
 * is reported with its ends swapped; any other range is left as it is.
 */
fun ControlsManager(onValueChange: (FilterRangeValue) -> Unit, rangeValue: FilterRangeValue) {
    val min = rangeValue.minValue ?: return
    val max = rangeValue.maxValue ?: return
    if (min > max) onValueChange(rangeValue.copy(minValue = max, maxValue = min))
}
