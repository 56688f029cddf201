package app.options

import androidx.annotation.StringRes
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.ColorScheme

/** How a label colour scheme is named in settings. */
class ColorSchemeOption(@StringRes val labelRes: Int)

/** Every label colour scheme with its name, in the order the pickers list them. */
val colorSchemeOptions: Map<ColorScheme, ColorSchemeOption> = mapOf(
    ColorScheme.SYSTEM to ColorSchemeOption(R.string.system),
    ColorScheme.LIGHT to ColorSchemeOption(R.string.color_scheme_light),
    ColorScheme.DARK to ColorSchemeOption(R.string.color_scheme_dark),
    ColorScheme.VIBRANT to ColorSchemeOption(R.string.color_scheme_vibrant),
)
