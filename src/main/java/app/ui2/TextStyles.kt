package app.ui2

import androidx.compose.ui.text.TextStyle

/** The style as Text takes it: the labels' styles are already Compose text styles. */
fun TextStyle.toComposeTextStyle(): TextStyle = this
