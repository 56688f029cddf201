package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.appColors

/** Makes the whole card tap-able with the same action as its button. */
@Composable
fun ActionContainer(onClick: () -> Unit, content: @Composable () -> Unit) {
    Box(Modifier.clickable(onClick = onClick)) { content() }
}

/** The button of a flight already in My Flights, in the active (blue) colour. */
@Composable
fun activeButtonColors(): ButtonColors =
    ButtonDefaults.buttonColors(containerColor = appColors().activeColor, contentColor = Color.White)

/** The button that leads past a flight limit to the premium offer, in the premium colour. */
@Composable
fun limitButtonColors(): ButtonColors =
    ButtonDefaults.buttonColors(containerColor = appColors().subscriptionPremium, contentColor = Color.White)
