/*
 * Shows an aircraft's altitude, heading or speed as text through SampledNumberText. That function
 * first smooths or just tracks the integer, then limits how often the visible text changes.
 * Altitude and speed are formatted by the chosen unit, while heading is shown as plain digits. The
 * aircraft's hex id is the group key, so switching aircraft does not animate from the previous
 * plane's number.
 */
@file:JvmName("UnitSelectorComposables")

package app.aircraft.ui

import app.aircraft.Aircraft
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.data.settings.SpeedUnit
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.sample
import app.theme.ExtendedColorSchemeAccess

@Composable
@JvmName("UnitPicker")
fun UnitPicker(
    aircraft: Aircraft?,
    unit: AltitudeUnit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    color: Color = ExtendedColorSchemeAccess
        .currentExtendedColorScheme()
        .textColor
) {
    // Altitude is truncated to an Int before it is animated and formatted.
    SampledNumberText(
        value = { aircraft?.altitude?.toInt() },
        currencyCodeProvider = { value -> value?.let { unit.format(it) } },
        groupKey = aircraft?.icaoHex,
        textStyle = textStyle,
        color = color,
        modifier = modifier
    )
}

@Composable
@JvmName("ValuePicker")
fun ValuePicker(
    aircraft: Aircraft?,
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    color: Color = ExtendedColorSchemeAccess
        .currentExtendedColorScheme()
        .textColor
) {
    // rememberUpdatedState returns the raw value, so heading jumps straight to new values instead
    // of animating.
    SampledNumberText(
        value = { aircraft?.heading?.toInt() },
        currencyCodeProvider = { value -> value?.toString() },
        groupKey = aircraft?.icaoHex,
        textStyle = textStyle,
        color = color,
        modifier = modifier,
        sampleFactory = { rememberUpdatedState(it) }
    )
}

@Composable
@JvmName("SpeedUnitPicker")
fun SpeedUnitPicker(
    aircraft: Aircraft?,
    unit: SpeedUnit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    color: Color = ExtendedColorSchemeAccess
        .currentExtendedColorScheme()
        .textColor
) {
    SampledNumberText(
        value = { aircraft?.speed?.toInt() },
        currencyCodeProvider = { value -> value?.let { unit.format(it) } },
        groupKey = aircraft?.icaoHex,
        textStyle = textStyle,
        color = color,
        modifier = modifier
    )
}

@OptIn(FlowPreview::class)
@Composable
@JvmName("SampledNumberText")
fun SampledNumberText(
    value: () -> Int?,
    currencyCodeProvider: (Int?) -> String?,
    groupKey: String?,
    textStyle: TextStyle,
    color: Color,
    modifier: Modifier,
    delay: Long = 200L,
    sampleFactory: @Composable (Int) -> State<Int> = { animateIntAsState(it) }
) {
    val n = value()
    // Remembered once, this holds the last non-null number. A later null reading leaves it
    // unchanged, so the text keeps showing the last known value.
    val floatState = remember { mutableStateOf(n) }

    // A new group key discards the animation state inside, so animateIntAsState starts at the new
    // aircraft's value.
    key(groupKey) {
        if (n != null) {
            floatState.value = sampleFactory(n).value
        }
    }

    // The shown value changes at most once per sample period.
    val sampled = remember {
        // The flow is remembered without keys, so a delay changed after the first composition is
        // ignored. With animation frames about 16 ms apart and a 200 ms delay, the text updates
        // about five times a second.
        snapshotFlow { floatState.value }.sample(delay)
    }

    // The initial value shows the current number before the first sample arrives. When the
    // provider returns null, no Text is drawn.
    currencyCodeProvider(sampled.collectAsState(initial = n).value)
        ?.let { text ->
            Text(
                text = text,
                modifier = modifier,
                color = color,
                style = textStyle
            )
        }
}
