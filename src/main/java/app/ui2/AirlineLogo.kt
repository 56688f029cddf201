package app.ui2

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * An airline's logo in a square of [size] dp, with the placeholder shown until the image arrives. [logo] is either the
 * logo's URL (an airline's logoUrl) or an airline code, whose square logo URL is built for the screen's density and
 * theme. A null logo leaves the square empty, so rows with and without a logo stay aligned.
 */
@Composable
fun AirlineLogo(logo: String?, modifier: Modifier = Modifier, size: Int = 40) {
    flagLabel(
        { if (logo != null && logo.contains("://")) logo else ResourceDimensionProvider(logo, size)() },
        modifier.size(size.dp),
        size,
        true,
        AppTheme.colors.placeholder
    )
}
