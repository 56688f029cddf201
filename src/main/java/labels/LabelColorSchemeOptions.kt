package labels

import com.dorvenia.planefinder.data.settings.ColorScheme

/** A label colour scheme as the settings offer it: only the default one comes without the paid settings feature. */
class LabelColorSchemeOption(val scheme: ColorScheme, val isFree: Boolean)

val defaultLabelColorSchemeOption = LabelColorSchemeOption(ColorScheme.SYSTEM, isFree = true)

val labelColorSchemeOptions: Map<ColorScheme, LabelColorSchemeOption> =
    ColorScheme.entries.associateWith { if (it == ColorScheme.SYSTEM) defaultLabelColorSchemeOption else LabelColorSchemeOption(it, isFree = false) }
