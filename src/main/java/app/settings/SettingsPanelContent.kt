/*
 * Padding-receiving composable content for the settings panel that hands its display mode, enabled
 * flag, callbacks and two states to InfoSectionContent inside a sectionBlock, skipping the group
 * when the composer allows it.
 */
package app.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.settings.ComposeNodes.create as rememberComposableLambda
import com.dorvenia.planefinder.data.settings.DisplayMode
import app.ui2.SettingsComponents.sectionBlock

/**
 * Body of the settings panel: a sectionBlock whose content is InfoSectionContent built from these
 * values.
 */
class SettingsPanelContent(
        displayMode: DisplayMode,
        enabled: Boolean,
        onChange: Function2<*, *, *>,
        onClick: Function0<*>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
) : (PaddingValues, Composer, Int) -> Unit {
    val displayMode: DisplayMode = displayMode
    val enabled: Boolean = enabled
    val onChange: Function2<*, *, *> = onChange
    val onClick: Function0<*> = onClick
    /**
     * The states arrive as MutableState but are kept as read-only State views, so this class only
     * hands them on.
     */
    val firstState: State<*> = firstState
    val secondState: State<*> = secondState

    override fun invoke(
            padding: PaddingValues,
            composer: Composer,
            changed: Int,
    ): Unit {
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // The first four arguments are null or zero, and the content lambda is created through
            // the ComposeNodes helper with a fixed key and the current composer.
            sectionBlock(null, null, 0L, 0.0f,
                    rememberComposableLambda(139680964,
                    true, InfoSectionContent(displayMode, enabled,
                    onChange, onClick, firstState, secondState), composer),
                    composer, 24576,
                    15)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
