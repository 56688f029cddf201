/*
 * Composes the display-and-map part of the settings screen: a colour section and a map-type
 * section, each titled in the theme's section-title colour, with a divider between them. The
 * content of each section is its own lambda object built here from the shared settings store and
 * coroutine scope, and the map section also gets the two states. The composer may skip the whole
 * body.
 */
package app.settings

import androidx.compose.ui.Modifier
import app.theme.ExtendedColorSchemeAccess as ExtendedColorSchemeAccessor
import app.ui2.SettingsComponents
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import res.StringResources

class DisplayAndMapSection(
    val settings: SettingsDataStoreManager,
    val scope: CoroutineScope,
    colourState: MutableState<*>,
    mapTypeState: MutableState<*>,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Held as read-only State; invoke only passes them on to the map section content.
     */
    val colourState: State<*> = colourState
    val mapTypeState: State<*> = mapTypeState

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // p2 must be a Composer and p3 the Int change flags, or these casts throw.
        val composer = p2 as Composer
        val changed = p3 as Int

        // Example: changed = 16 gives (16 and 0x11) == 16, which lets the composer skip; changed =
        // 17 keeps 17 and runs the body.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            SettingsComponents.sectionBlock(
                null,
                StringResources.stringResource(composer, R.string.aircraft_colour),
                ExtendedColorSchemeAccessor.current(composer).sectionTitle,
                0.0f,
                ComposeNodes.create(1054998314, true, SettingsInfoSection(settings, scope), composer),
                composer,
                24576,
                9,
            )

            SettingsComponents.divider(
                Modifiers.padding(
                    Modifier,
                    0.0f,
                    0.0f,
                    0.0f,
                    8f,
                    7,
                ),
                composer,
                6,
                0,
            )

            SettingsComponents.sectionBlock(
                null,
                StringResources.stringResource(composer, R.string.map_type),
                ExtendedColorSchemeAccessor.current(composer).sectionTitle,
                0.0f,
                ComposeNodes.create(
                    131686433,
                    true,
                    MapBrightnessSectionContent(scope, settings, colourState, mapTypeState),
                    composer,
                ),
                composer,
                24576,
                9,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
