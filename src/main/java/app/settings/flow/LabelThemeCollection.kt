/*
 * Holds an integer name together with lists of color schemes and display modes.
 */
package app.settings.flow

import com.dorvenia.planefinder.data.settings.ColorScheme
import com.dorvenia.planefinder.data.settings.DisplayMode

data class LabelThemeCollection (
    val name: Int,
    val schemes: List<ColorScheme>,
    val types: List<DisplayMode>
)
