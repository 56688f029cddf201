package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * [drawInfoCard] (the empty-state card) under the names the list screens call it by. Each form passes its last
 * number, in dp, as the card's bottom space.
 */
@Composable
fun InfoCard(iconDrawable: Int, text: String, description: String, modifier: Modifier = Modifier, spacerHeight: Int = 0) =
    drawInfoCard(iconDrawable, text, description, modifier, spacerHeight.dp)

object InfoCard {
    /** The form the my-flights screen calls: `InfoCard(drawable = ..., title = ..., message = ...)`. */
    @Composable
    operator fun invoke(drawable: Int, title: String, message: String, modifier: Modifier = Modifier, spacerHeight: Int = 0) =
        app.ui2.drawInfoCard(drawable, title, message, modifier, spacerHeight.dp)

    /** The form the filters screen calls: `InfoCard.drawInfoCard(iconRes = ..., ..., iconSize = ...)`. */
    @Composable
    fun drawInfoCard(iconRes: Int, title: String, message: String, modifier: Modifier = Modifier, iconSize: Int = 0) =
        app.ui2.drawInfoCard(iconRes, title, message, modifier, iconSize.dp)
}
