package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme.AppTheme
import app.ui2.AirlineLogo
import app.ui2.ColoredLabelText
import app.ui2.UppercaseLabel

/** The airline's logo at the start of a flight row (explore listings); an unknown airline leaves the square empty. */
@Composable
fun AirlineIcon(airline: String?, size: Dp, placeholderColor: Color, modifier: Modifier = Modifier) {
    AirlineLogo(airline, modifier, size.value.toInt())
}

/** Same logo under the name the historic flight rows use. */
@Composable
fun showFlag(airline: String?, size: Dp, modifier: Modifier = Modifier) = AirlineLogo(airline, modifier, size.value.toInt())

/** A filled pill with a short fact of the flight (registration, type code). */
@Composable
fun TagLabel(text: String, modifier: Modifier = Modifier) =
    UppercaseLabel(modifier, text, AppTheme.colors.labelBackground, AppTheme.colors.labelText)

/** An outlined pill with a short fact of the flight (registration, type code). */
@Composable
fun InfoLabel(text: String, modifier: Modifier = Modifier) = ColoredLabelText(text, modifier)
