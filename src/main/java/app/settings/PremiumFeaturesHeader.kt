/*
 * Draws the premium features content: a centred column with a premium badge icon and a centred
 * headline title, followed by the feature list. The icon is tinted with the extended colour
 * scheme's premium tint. The column and the feature list are emitted as siblings, so the layout
 * that calls this decides how they are placed relative to each other.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import app.theme.PlaneFinderTheme
import app.theme.currentExtendedColorScheme
import app.ui2.FeatureListScreen
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.PaddingValues

internal class PremiumFeaturesHeader {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The two padding calls stack: 30dp on each side first, then 8dp above and 32dp below, all
        // within the full width.
        val modifier = Modifier.Companion
            .fillMaxWidth()
            .padding(horizontal = 30.dp)
            .padding(top = 8.dp, bottom = 32.dp)

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With a null contentDescription, accessibility services treat the badge as
            // decorative, and the title text below carries the meaning.
            Icon(
                painter = painterResource(id = R.drawable.premium_badge),
                contentDescription = null,
                tint = currentExtendedColorScheme().premiumTint
            )

            val text = stringResource(R.string.premium_features)
            // In merge, fields that bodyTextStyle sets override headlineSmall, and fields it
            // leaves unset keep their headline values.
            val style: TextStyle = MaterialTheme.typography.headlineSmall.merge(PlaneFinderTheme.bodyTextStyle)
            val mod = Modifier.Companion.padding(top = 16.dp)

            Text(
                modifier = mod,
                text = text,
                textAlign = TextAlign.Center,
                style = style
            )
        }

        val featureModifier = Modifier.Companion
            .padding(horizontal = 16.dp)

        // The feature list sits outside the Column with its own 16dp horizontal padding, so the
        // column's 30dp padding does not apply to it.
        FeatureListScreen.FeatureList(modifier = featureModifier)
    }
}
