package app.ui.filters2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableLongState
import app.ui2.LabeledCheckbox
import flightpath.Aircraft
import com.dorvenia.planefinder.utils.BitMask

/**
 * Column of buttons, one per aircraft type, each showing whether its flag is set in the bitmask.
 *
 * @property items List of aircraft types to display
 * @property color Current bitmask value (captured from state at composition)
 * @property state State handed to the click action of each button
 */
internal class AircraftChipRowContent(
    private val items: List<Aircraft>,
    private val color: Long,
    private val state: MutableLongState
) : @Composable (PaddingValues) -> Unit {

    /**
     * The scope argument is not read. Each button shows the bitmask value captured when this
     * content was built.
     */
    @Composable
    override fun invoke(it: PaddingValues) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            items.forEach { aircraft ->
                val isSelected = BitMask.hasFlag(color, aircraft)
                val labelRes = stringResource(id = aircraft.label)
                LabeledCheckbox(
                    labelRes,
                    isSelected,
                    remember(isSelected, color, aircraft) {
                        // Keying on color and isSelected rebuilds the action when the mask
                        // changes, so a click never merges into an older value.
                        ColorMergeAction(isSelected, color, aircraft, state)
                    },
                    Modifier.fillMaxWidth()
                )
            }
        }
    }
}
