/*
 * Shows a modal bottom sheet for picking a playback speed: a header with a close button and title,
 * then one row per options entry, keyed by speed with its label as value. PlaybackSpeedSheet
 * passes its colour mapping, the selection callback and rtl, as the current speed, down to
 * SpeedOptionsList. A row tap only calls onSpeedSelected. Closing and dismissing go through
 * onCloseClick and onDismiss.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.RadioButton
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.screen.CloseIcon
import com.dorvenia.planefinder.R

object SpeedSheets {

    @Composable
    fun headerRow(
        modifier: Modifier,
        title: String,
        onCloseClick: () -> Unit
    ) {
        // The passed modifier is not applied; the header always starts from a plain Modifier.
        Box(
            modifier = Modifier
                .height(64.dp)
                .padding(horizontal = 3.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = onCloseClick,
                    modifier = Modifier.size(50.dp),
                ) {
                    CloseIcon()
                }
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    @JvmStatic
    fun PlaybackSpeedSheet(
        sheetState: SheetState,
        rtl: Float,
        options: LinkedHashMap<Any?, Any?>,
        colorForSpeed: ((Any?) -> Any?)?,
        onSpeedSelected: (Any?) -> Unit,
        onCloseClick: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        // The passed mapping is not used; the sheet always works with its own remembered one.
        val colorForSpeed: (Any?) -> Any? = remember {
            SpeedColor()
        }
        // Surface colour with zero tonal elevation gives the sheet the plain surface colour, with
        // no elevation tint mixed in.
        val dominant = MaterialTheme.colorScheme.surface
        ModalBottomSheet(
            onDismissRequest = remember(onDismiss) { { onDismiss() } },
            sheetState = sheetState,
            containerColor = dominant,
            tonalElevation = 0.dp,
        ) {
            SpeedOptionsList(onCloseClick, options, colorForSpeed, onSpeedSelected, rtl)
        }
    }

}

/** The multiplier's text colour in the options list: the standard pace plain, slower muted, faster accented. */
private class SpeedColor : (Any?) -> Any? {
    /**
     * For example, 1 maps to Color.Unspecified, so Text uses its default colour. 0.5 maps to Gray,
     * and 1.5 maps to the fixed accent. A null or non-Number speed fails the cast and throws.
     */
    override fun invoke(speed: Any?): Any? {
        val value = (speed as Number).toFloat()
        return when {
            value == 1f -> Color.Unspecified
            value < 1f -> Color.Gray
            else -> Color(0xFF1E88E5)
        }
    }
}

/** The speed sheet's content: the header with its close button, then one row per speed, the [current] one selected. */
@Composable
private fun SpeedOptionsList(
    onCloseClick: () -> Unit,
    options: LinkedHashMap<Any?, Any?>,
    colorForSpeed: (Any?) -> Any?,
    onSpeedSelected: (Any?) -> Unit,
    current: Float,
) {
    Column(Modifier.padding(bottom = 16.dp)) {
        SpeedSheets.headerRow(Modifier, stringResource(R.string.playback_speed), onCloseClick)
        // The rows follow the LinkedHashMap's insertion order.
        for ((speed, label) in options) {
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onSpeedSelected(speed) }.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Equality goes through equals, so a key is selected only if it is a Float equal
                // to current. With current 1.5f, the key 1.5f is selected but a Double 1.5 never
                // is. The row and the radio both report the same speed.
                RadioButton(selected = speed == current, onClick = { onSpeedSelected(speed) })
                Text(text = label.toString(), modifier = Modifier.weight(1f))
                // The key's own toString is shown, so 1f reads "1.0×". The colour function must
                // return a Color, or the cast throws.
                Text(text = "${speed}×", color = colorForSpeed(speed) as Color)
            }
        }
    }
}
