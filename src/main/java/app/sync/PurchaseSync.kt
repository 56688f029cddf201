package app.sync

import billing.SubscriptionsDataSource
import kotlinx.coroutines.flow.first

/** Waits for the store's first answer, so a purchase completion reads the purchases the store reports. */
object PurchaseSync {
    suspend fun awaitReady() {
        SubscriptionsDataSource.current()?.billingAvailable?.first { it != null }
    }
}
