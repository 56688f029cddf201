package app.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/** The About Premium page: the premium badge and title above the feature list. */
@Composable
fun AboutPremiumBody() {
    PremiumFeaturesHeader()(PaddingValues())
}
