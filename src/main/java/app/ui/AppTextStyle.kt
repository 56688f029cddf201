package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.ui2.resolveTextStyle

/**
 * [style] at a fixed size: its sizes no longer grow with the user's font scale (used where text mimics a fixed
 * layout, such as the notification previews of onboarding).
 */
@Composable
fun appTextStyle(style: TextStyle): TextStyle = style.resolveTextStyle()
