// Stand-in for the Adapty SDK's transaction report (com.adapty:android-sdk). Only the members the app calls.
package com.adapty.utils

import com.android.billingclient.api.Purchase

class TransactionInfo private constructor(val purchase: Purchase) {
    companion object {
        fun fromPurchase(purchase: Purchase) = TransactionInfo(purchase)
    }
}
