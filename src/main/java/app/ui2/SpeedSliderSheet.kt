/*
 * Renders a titled list of playback speed choices as radio-button rows. Each entry of options
 * supplies a label, and speedOf turns its key into a speed. Tapping a row or its radio button
 * hands that speed to onSpeedSelected, and the header's close action calls onDismiss.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import app.theme.currentExtendedColorScheme
import kotlin.jvm.functions.Function1

/**
 * selected is fixed at construction, so which radio appears checked changes only when a new
 * instance is built with another value.
 */
internal class SpeedSliderSheet(
    val onDismiss: Function0<Unit>,
    val options: LinkedHashMap<Any, String>,
    val speedOf: Function1<Any, Float>,
    val onSpeedSelected: Function1<Float, Unit>,
    val selected: Float
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(top = 6.dp, bottom = 16.dp)
        ) {

            SheetHeader(
                title = stringResource(R.string.playback_speed),
                onClose = onDismiss
            )

            Column(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .padding(bottom = 24.dp)
            ) {
                // LinkedHashMap iteration keeps insertion order, so rows appear in the order
                // entries were added.
                options.entries.forEach { (key, value) ->
                    val finite = speedOf(key)
                    // Keyed on the callback and the speed, the lambda is reused across
                    // recompositions and shared by the row click and the radio button.
                    val selectSpeed = remember(onSpeedSelected, finite) {
                        { onSpeedSelected(finite) }
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(1.0f)
                            .clickable(onClick = selectSpeed),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Exact float equality: with selected = 1.5f only rows whose key maps to
                        // 1.5f are checked, and two keys mapping to the same speed are both
                        // checked.
                        RadioButton(
                            selected = selected == finite,
                            onClick = selectSpeed,
                            colors = RadioButtonDefaults.colors(
                                unselectedColor = currentExtendedColorScheme().inactive
                            ),
                        )
                        Text(
                            text = value,
                            modifier = Modifier.padding(end = 16.dp)
                        )
                    }

                }
            }
        }
    }

}
