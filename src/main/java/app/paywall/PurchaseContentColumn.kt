package app.paywall

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import app.sheet.WindowContext
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel

/**
 * The app's own purchase screen body: the premium header scrolling above the offers and the buy button, which
 * stay at the bottom and lift (a shadow) while the header is scrolled.
 */
@Composable
fun PurchaseContentColumn(
    purchaseState: PurchaseViewModel,
    scrollState: ScrollState,
    windowContext: WindowContext,
    isScrolled: State<Boolean>,
) {
    Column(Modifier.fillMaxSize()) {
        Column(Modifier.weight(1f).verticalScroll(scrollState)) {
            PremiumHeader(purchaseState, windowContext)
        }
        PurchaseContent(purchaseState, Modifier.shadow(if (isScrolled.value) 8.dp else 0.dp))
    }
}
