package app.settings

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/** The sign-in sheets' header styles in the theme's typography: the title and the text under it. */
internal val Typography.titleStyle: TextStyle get() = titleLarge

internal val Typography.bodyStyle: TextStyle get() = bodyMedium
