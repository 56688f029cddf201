/*
 * Suspends while the view model's purchase repository refreshes.
 */
package purchase

import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel

internal suspend fun refreshPurchases(
    model: PurchaseViewModel
) {
    model.appContainer.let { it.purchaseRepository.refresh() }
}
