/*
 * Draws one of two pieces of filter UI, chosen by switchingField. One is a premium-expired card
 * whose renew button runs the stored click handler. The other is a round slider thumb drawn in the
 * stored colours.
 */
package app.ui.filters2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.SliderColors
import app.ui2.ButtonSection
import com.dorvenia.planefinder.R

/**
 * switchingField fixes the expected type of that. With 0 it must be a () -> Unit click handler,
 * and with any other value the SliderColors.
 */
internal class SwitchedContent(
    val switchingField: Int,
    val that: Any?,
) {
    @Composable
    operator fun invoke(receiver: Any) {
        when (switchingField) {
            0 -> {
                val onClick: () -> Unit
                // If that is not a () -> Unit, this cast throws ClassCastException during
                // composition.
                onClick = (that as () -> Unit)
                // The card fills the width left after 16 dp of padding on every side, so it is 32
                // dp narrower than its parent.
                ButtonSection(
                    title = stringResource(R.string.premium_expired),
                    body = stringResource(R.string.premium_expired_filters),
                    buttonLabel = stringResource(R.string.renew_premium),
                    onButtonClick = onClick,
                    modifier = Modifier
                        .padding(
                            16.dp,
                        )
                        .fillMaxWidth(),
                )
            }
            else -> {
                val colors = that as SliderColors
                // A corner radius equal to the 24 dp side makes the clip a full circle, and
                // clipping before the background keeps the rectangular fill inside it.
                val size = 24.dp
                Box(
                    Modifier
                        .size(size)
                        .clip(RoundedCornerShape(size))
                        .background(colors.thumbColor, RectangleShape)
                )
            }
        }
    }
}
