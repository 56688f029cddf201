package app.settings

import androidx.compose.ui.Modifier
import app.theme.ExtendedColorSchemeAccess as ExtendedColorSchemeAccessor
import app.ui2.SettingsComponents
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

class DisplayAndMapSection(
    val settings: SettingsDataStoreManager,
    val scope: mp.i0_2,
    colourState: l1.w1_2<*>,
    mapTypeState: l1.w1_2<*>,
) : dp.n_2<Any?, Any?, Any?, Any?> {
    /**
     * The assignment compiles only because l1.w1_2 is usable as l1.r4_2; this section keeps the
     * state under the read type.
     */
    val colourState: l1.r4_2<*> = colourState
    val mapTypeState: l1.r4_2<*> = mapTypeState

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as l1.l_2
        val changed = p3 as Int

        // The second argument is false only when bit 4 of changed is set and bit 0 is clear. For
        // example, changed = 16 masks to 16 and gives false, while 17 masks to 17 and gives true.
        if (composer.D(changed and 1, (changed and 0x11) != 16)) {
            SettingsComponents.sectionBlock(
                null,
                e3.f_2.c(composer, R.string.aircraft_colour),
                ExtendedColorSchemeAccessor.current(composer).sectionTitle,
                0.0f,
                t1.g_2.c(1054998314, true, SettingsInfoSection(settings, scope), composer),
                composer,
                24576,
                9,
            )

            SettingsComponents.divider(
                androidx.compose.foundation.layout.f_2.j(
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

            // Unlike the colour block, this content receives both states as well as scope and
            // settings.
            SettingsComponents.sectionBlock(
                null,
                e3.f_2.c(composer, R.string.map_type),
                ExtendedColorSchemeAccessor.current(composer).sectionTitle,
                0.0f,
                t1.g_2.c(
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
            composer.y()
        }
        return Unit
    }
}
