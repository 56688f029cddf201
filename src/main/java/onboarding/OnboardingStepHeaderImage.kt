package onboarding

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/** The purchase step's header: the interest's picture filling the step's top box, scaled and aligned as the interest asks. */
@Composable
fun OnboardingStepPurchase(@DrawableRes headerImage: Int, contentScale: ContentScale, alignment: Alignment) {
    Image(
        painter = painterResource(headerImage),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        alignment = alignment,
        contentScale = contentScale,
    )
}
