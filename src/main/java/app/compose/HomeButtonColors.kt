package app.compose

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import app.theme.appColors

/** The quieter of the home sheets' two buttons: the theme's secondary button fill under primary text. */
@Composable
fun secondaryButtonColors(): ButtonColors =
    ButtonDefaults.buttonColors(containerColor = appColors().secondaryButton, contentColor = appColors().primaryText)
