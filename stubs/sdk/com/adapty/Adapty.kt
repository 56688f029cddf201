// Stand-in for the Adapty paywall SDK (com.adapty:android-sdk), which no registry serves here. Only the members the
// app calls. It answers unpaid: no access levels, and no paywall unless a test's own call puts one in `paywalls`.
package com.adapty

import android.content.Context
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyConfig
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyProfileParameters
import com.adapty.utils.AdaptyLogLevel
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ErrorCallback
import com.adapty.utils.ResultCallback
import com.adapty.utils.TransactionInfo

object Adapty {
    /** Paywalls by placement id; empty unless a test sets them. */
    val paywalls = mutableMapOf<String, AdaptyPaywall>()

    var logLevel: AdaptyLogLevel = AdaptyLogLevel.NONE
        private set
    var config: AdaptyConfig? = null
        private set
    private var customerUserId: String? = null
    private val customAttributes = mutableMapOf<String, Any>()
    /** Paywalls shown and transactions reported, in order. */
    val shownPaywalls = mutableListOf<AdaptyPaywall>()
    val reportedTransactions = mutableListOf<TransactionInfo>()

    fun setLogLevel(level: AdaptyLogLevel) { logLevel = level }

    fun activate(context: Context, config: AdaptyConfig) { this.config = config }

    fun getPaywall(placementId: String, locale: String? = null, callback: ResultCallback<AdaptyPaywall>) {
        val paywall = paywalls[placementId]
        callback.onResult(
            if (paywall != null) AdaptyResult.Success(paywall)
            else AdaptyResult.Error(AdaptyError(AdaptyError.NO_PAYWALL, "No paywall for placement $placementId"))
        )
    }

    fun getProfile(callback: ResultCallback<AdaptyProfile>) {
        callback.onResult(AdaptyResult.Success(AdaptyProfile(customerUserId, customAttributes.toMap(), emptyMap())))
    }

    fun identify(customerUserId: String, callback: ErrorCallback) {
        this.customerUserId = customerUserId
        callback.onResult(null)
    }

    fun logShowPaywall(paywall: AdaptyPaywall) { shownPaywalls += paywall }

    fun reportTransaction(transactionInfo: TransactionInfo, variationId: String?, callback: ResultCallback<AdaptyProfile>) {
        reportedTransactions += transactionInfo
        getProfile(callback)
    }

    fun updateProfile(params: AdaptyProfileParameters, callback: ErrorCallback) {
        customAttributes.putAll(params.customAttributes)
        callback.onResult(null)
    }
}
