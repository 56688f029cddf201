package app.text

import androidx.compose.ui.text.AnnotatedString

/** Finishes a styled-text builder into its text, as the route formatter calls it. */
fun AnnotatedString.Builder.build(): AnnotatedString = toAnnotatedString()
