// Stand-in for the Adapty paywall UI SDK (com.adapty:android-ui), which no registry serves here. Only the members
// the app calls.
package com.adapty.ui

import com.adapty.models.AdaptyPaywall
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback

object AdaptyUI {
    fun getViewConfiguration(paywall: AdaptyPaywall, callback: ResultCallback<LocalizedViewConfiguration>) {
        callback.onResult(AdaptyResult.Success(LocalizedViewConfiguration(paywall)))
    }

    class LocalizedViewConfiguration(val paywall: AdaptyPaywall)

    sealed class Action {
        object Close : Action()
        class Custom(val customId: String) : Action()
    }
}
