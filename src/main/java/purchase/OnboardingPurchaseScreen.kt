package purchase

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel

/**
 * The purchase screen as a flow such as onboarding hosts it: a bar with back (unless [hideBack]) above [content],
 * which gets the purchase model. [showSkip] runs when a purchase completes (onboarding opens the post-purchase
 * screen with it, which then stays: the flow is not popped).
 */
@Composable
fun PurchaseScreen(
    mainViewModel: MainActivityViewModel,
    screenName: String,
    hideBack: Boolean,
    showSkip: (() -> Unit)?,
    onBack: () -> Unit,
    content: @Composable (PurchaseViewModel) -> Unit,
) {
    val model: PurchaseViewModel = viewModel()
    PurchaseScreen(mainViewModel = mainViewModel, model = model, onPurchaseCompleted = showSkip, onNavigatePop = { if (showSkip == null) onBack() }) {
        Column(Modifier.testTag(screenName)) {
            Row(Modifier.fillMaxWidth()) {
                if (!hideBack) {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
                }
            }
            content(model)
        }
    }
}
