package purchase

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import app.billing.PurchaseRepository
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2

/** The purchase screen's state over [model], kept while the model is the same. */
@Composable
fun rememberPurchaseState(model: PurchaseViewModel = viewModel()): PurchaseViewModel2 =
    remember(model) { PurchaseViewModel2(model) }

/** Asks the store again for the user's subscriptions. */
suspend fun refreshSubscription(repository: PurchaseRepository) = repository.refresh()
