/*
 * Calls AppContainer.restorePurchase directly with a hand-built Purchase while a test server runs.
 * It records each loading flag, the error and every success callback. It then checks that a
 * restore the server won't verify leaves the stored session untouched.
 */
package com.dorvenia.planefinder.ui.purchase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.auth.SessionDataStoreManager
import app.billing.PurchaseRepository
import app.http.ApiEndpoints
import billing.SubscriptionsDataSource
import com.android.billingclient.api.Purchase
import com.dorvenia.planefinder.standin.StandInServer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Restoring a store purchase the server does not verify: the user stays unpaid and is told why. */
@RunWith(RobolectricTestRunner::class)
class RestorePurchaseTest {
    @Test
    fun unverifiedRestoreStaysUnpaidAndReportsTheReason() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val sessions = SessionDataStoreManager.getInstance(app)
        val container = PurchaseViewModel.AppContainer(
            PurchaseRepository(SubscriptionsDataSource.getInstance(app, PurchaseRepository.PRODUCT_IDS, MainScope())))
        // The Purchase is built from its JSON, so restorePurchase can read only the fields written
        // here.
        val purchase = Purchase("""{"orderId":"GPA.1","productId":"premium","purchaseToken":"token-1","purchaseState":0}""", "")
        // The process keeps one session store: whatever an earlier test left there must stay as it was.
        val before = sessions.getAuthState().first().activeSession
        val server = StandInServer.startForApp()
        try {
            // The three callbacks below fill these in: every loading change in order, the last
            // error, and a count of successful restores.
            val loading = mutableListOf<Any?>()
            var error: Any? = null
            var restored = 0
            container.restorePurchase(purchase, sessions, { loading += it }, { error = it }, { restored++ })

            // Loading must switch on once and then off once, in that order.
            assertEquals(listOf<Any?>(true, false), loading)
            assertEquals("Purchase could not be verified", error)
            assertEquals(0, restored)
            assertEquals(before, sessions.getAuthState().first().activeSession)
        } finally {
            server.stop()
            System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        }
    }
}
