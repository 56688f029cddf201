/*
 * Column content for a latency setting: a caption built from latencyMs and a slider whose position
 * comes from latencyState over the range 0 to 10. Slider changes go to a remembered
 * SetPreviewSubscriptionJob built from the scope and settings. The slider's colors come from the
 * extended color scheme's active and inactive colors. Everything is drawn only when shouldExecute
 * allows; otherwise the group is skipped.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.devtools

import androidx.compose.foundation.layout.ColumnScope
import app.settings.Modifiers
import androidx.compose.ui.Modifier
import app.theme.ExtendedColorSchemeAccess
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.settings.shouldExecute
import app.settings.ComposeText
import app.settings.ComposeNodes
import app.settings.ComposeCalls

class LatencyInfoSection(
    val latencyMs: Int,
    val scope: CoroutineScope,
    val settings: SettingsDataStoreManager,
    val latencyState: State<*>
) : Function3<ColumnScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // Within mask 0x11, the first argument is false only when bit 4 is set and bit 0 is clear,
        // so changed = 16 gives false and changed = 17 gives true.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // The caption reads the latencyMs field while the slider reads latencyState, for
            // example latencyMs = 5 shows "Latency: 5ms".
            val text = "Latency: " + latencyMs + "ms"
            val style = ComposeText.typography(composer).bodyLarge
            // The value 16 is used both in the caption's symmetric padding and as an argument to
            // the slider's padding modifier.
            val padding = 16f
            ComposeText.Text(
                text, Modifiers.paddingSymmetric(Modifier, padding, 8f), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0,
                0, null, style, composer, 48, 0, 131068
            )
            // activeColor fills the first two color slots and inactiveColor the third.
            val colors = ComposeCalls.sliderColors(
                ExtendedColorSchemeAccess.current(composer).activeColor,
                ExtendedColorSchemeAccess.current(composer).activeColor,
                ExtendedColorSchemeAccess.current(composer).inactiveColor,
                composer
            )
            // latencyState must hold a Number: any other type throws ClassCastException, and null
            // throws NullPointerException.
            val value = (latencyState.value as Number).toFloat()
            val valueRange = 0.0f..10.0f
            val modifier = Modifiers.padding(Modifiers.paddingSymmetric(36f, 0.0f, 2, Modifier), 0.0f, 0.0f, 0.0f, padding, 7)
            val scope = this.scope
            val settings = this.settings
            // Reuse the remembered listener unless the scope or the settings changed.
            val dependenciesChanged = composer.changedInstance(scope) or composer.changedInstance(settings)
            var onValueChange = composer.rememberedValue()
            if (dependenciesChanged || onValueChange === Composer.Empty) {
                onValueChange = SetPreviewSubscriptionJob(settings, scope)
                composer.updateRememberedValue(onValueChange)
            }
            ComposeCalls.Slider(
                value, onValueChange as Function1<Float, Unit>, modifier, false, colors, null, 9, null,
                ComposeNodes.create(240243585, true, SliderStateContent(colors), composer),
                valueRange, composer, 817889664, 0, 344
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
