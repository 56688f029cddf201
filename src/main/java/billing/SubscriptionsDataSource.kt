/*
 * Keeps one Play Billing connection per application context and copies the store's answers into
 * state flows. Creating the instance starts the connection. A successful setup marks billing
 * available, then asks for the subscription products and the user's current subscriptions.
 * Purchases from the purchase sheet or from a refresh replace the purchase list, and any paid,
 * unacknowledged ones are then acknowledged. Every store answer is also kept as the last result,
 * so callers can read the outcome of the newest request.
 */
package billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The Play Billing connection: subscription products and the user's purchases, as the store reports them.
 * [billingAvailable] is null until the store answers, then true or false.
 */
class SubscriptionsDataSource private constructor(
    private val context: Context,
    private val productIds: List<String>,
    val scope: CoroutineScope,
) : PurchasesUpdatedListener, BillingClientStateListener, ProductDetailsResponseListener {

    /**
     * This instance is the purchases listener, so purchase-sheet outcomes come back through
     * onPurchasesUpdated; pending purchases are allowed for one-time products.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /**
     * A failed setup and a dropped connection both set false, so false alone does not say which
     * one happened.
     */
    private val _billingAvailable = MutableStateFlow<Boolean?>(null)
    val billingAvailable: StateFlow<Boolean?> = _billingAvailable
    /**
     * Stays empty until a products query succeeds; a failed query keeps whatever list was loaded
     * before.
     */
    private val _productDetails = MutableStateFlow<List<ProductDetails>>(emptyList())
    val productDetails: StateFlow<List<ProductDetails>> = _productDetails
    /**
     * Each successful store answer replaces the whole list rather than merging into it.
     */
    private val _purchases = MutableStateFlow<List<Purchase>>(emptyList())
    val purchases: StateFlow<List<Purchase>> = _purchases
    /** The last answer the store gave for a purchase flow or query. */
    private val _lastResult = MutableStateFlow<BillingResult?>(null)
    val lastResult: StateFlow<BillingResult?> = _lastResult

    init {
        // The constructor is private, so the connection is opened only through getInstance; its
        // answer arrives in onBillingSetupFinished or onBillingServiceDisconnected.
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        _lastResult.value = result
        // Any response other than OK, such as BILLING_UNAVAILABLE, leaves billing marked
        // unavailable.
        val ok = result.responseCode == BillingClient.BillingResponseCode.OK
        _billingAvailable.value = ok
        // Availability is set before launching because refreshPurchases returns at once unless it
        // reads true. queryProducts only starts its query, so the purchases request follows
        // without waiting for the products.
        if (ok) scope.launch {
            queryProducts()
            refreshPurchases()
        }
    }

    override fun onBillingServiceDisconnected() {
        // After a drop, later refreshPurchases calls do nothing until availability turns true
        // again.
        _billingAvailable.value = false
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        _lastResult.value = result
        // A cancelled or failed purchase only updates lastResult, and the purchase list keeps its
        // previous value.
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            _purchases.value = purchases
            // Acknowledging suspends, so it runs in the given scope instead of inside this
            // callback.
            scope.launch { acknowledge(purchases) }
        }
    }

    /** The store refunds a paid purchase that is not acknowledged within three days. */
    private suspend fun acknowledge(purchases: List<Purchase>) {
        // Pending purchases and ones already acknowledged are skipped. Each acknowledgement is
        // awaited in turn, and its result is not checked.
        purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }.forEach {
            billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it.purchaseToken).build())
        }
    }

    private fun queryProducts() {
        val params = QueryProductDetailsParams.newBuilder().setProductList(productIds.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS).build()
        }).build()
        // The answer comes back to onProductDetailsResponse on this same instance.
        billingClient.queryProductDetailsAsync(params, this)
    }

    /** The store's answer to the products query: the products and their offers. */
    override fun onProductDetailsResponse(result: BillingResult, details: List<ProductDetails>) {
        _lastResult.value = result
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            _productDetails.value = details
        }
    }

    /** Asks the store again for the user's subscriptions; nothing changes while the store is unavailable. */
    suspend fun refreshPurchases() {
        // Null counts as unavailable too, so a call made before setup finishes does nothing;
        // onBillingSetupFinished calls this only after setting true.
        if (_billingAvailable.value != true) return
        val result = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        )
        _lastResult.value = result.billingResult
        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            _purchases.value = result.purchasesList
            // Because refreshes also acknowledge, a purchase the listener never delivered is still
            // acknowledged once a successful refresh returns it.
            acknowledge(result.purchasesList)
        }
    }

    /** Opens the store's purchase sheet; the outcome arrives in [purchases] and [lastResult]. */
    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails, offerToken: String): BillingResult {
        // A single product with the chosen offer: offerToken picks which of the product's
        // subscription offers is bought.
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails).setOfferToken(offerToken).build()
            )
        ).build()
        // The immediate result, which is recorded as well, only tells whether the sheet could be
        // shown, such as an error code when billing is not ready.
        return billingClient.launchBillingFlow(activity, params).also { _lastResult.value = it }
    }

    companion object {
        /**
         * Volatile lets the unlocked first check in getInstance see an instance that another
         * thread has just stored.
         */
        @Volatile
        private var instance: SubscriptionsDataSource? = null

        /** The connection if one was made. */
        fun current(): SubscriptionsDataSource? = instance

        /**
         * An existing instance is reused only when it was built for the same application context.
         * The productIds and scope of later calls are then ignored, so a second call asking for
         * other products still gets the first call's list.
         */
        @JvmStatic
        fun getInstance(context: Context, productIds: List<String>, scope: CoroutineScope): SubscriptionsDataSource =
            // One connection per application (a new application, as in a new test, gets its own).
            instance?.takeIf { it.context === context.applicationContext } ?: synchronized(this) {
                // Checked again under the lock so that two threads which both missed the fast path
                // create only one instance.
                instance?.takeIf { it.context === context.applicationContext }
                    ?: SubscriptionsDataSource(context.applicationContext, productIds, scope).also { instance = it }
            }
    }
}
