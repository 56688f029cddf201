/*
 * Holds three untyped values and a kind, and when invoked renders one of two composables by
 * casting those values. Kind 0 draws a domestic destination field from a filter state, a direction
 * and a navigation controller. Any other kind draws a distance label at a drag offset. Values that
 * don't match the casts throw ClassCastException.
 */
package app.ui.filters2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.ar2.ArDragState
import app.ar2.DistanceLabel
import app.filters.ui.FilterState
import com.dorvenia.planefinder.data.settings.DistanceUnit
import filter.matcher.DestinationType
import filter.matcher.Direction

class FiltersSwitchContent(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val kind: Int
) {

    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                val state = first as FilterState
                destinationField(
                    state, second as Direction, DestinationType.Domestic, third as NavHostController
                )
            }
            else -> {
                val offsetState = first as ArDragState
                // Progress is truncated with toInt, so 12.7 is shown as 12.
                val progress = second as State<Number>
                val unit = third as State<DistanceUnit>
                // Reading these State values during composition means the label recomposes
                // whenever the progress, the unit or either offset changes.
                DistanceLabel(
                    d = progress.value.toInt(),
                    distanceUnit = unit.value,
                    centerX = offsetState.offsetX.floatValue,
                    centerY = offsetState.offsetY.floatValue,
                )
            }
        }
    }
}
