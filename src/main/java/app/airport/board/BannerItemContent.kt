/*
 * Shows an upsell at standard banner ad size as a lazy-list item with 4 dp bottom padding. Its
 * click handler is a BannerCloseAction that wraps onDismiss.
 */
package app.airport.board

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.ads.AdSize
import app.settings.BannerCloseAction
import app.ui2.showUpsell

@Composable
fun LazyItemScope.BannerItemContent(onDismiss: (Unit) -> Unit) {
    // Because remember is keyed on onDismiss, the same action is kept across recompositions and
    // rebuilt only when a different onDismiss arrives.
    showUpsell(
        modifier = Modifier.padding(bottom = 4.dp),
        onUpsellClick = remember(onDismiss) { BannerCloseAction(1, onDismiss) },
        size = AdSize.BANNER
    )
}
