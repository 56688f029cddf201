package com.dorvenia.planefinder.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.auth.AuthServiceHolder
import app.auth.PingContinuation
import billing.PurchaseHelper
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.MainActivityViewModel
import hk.FetchResult
import kotlinx.coroutines.launch

/** The manage account page's calls on the activity's model. */
val MainActivityViewModel.purchaseHelper: PurchaseHelper get() = PurchaseHelper()

/** Opens the internal tools, while the graph has them (they are not in the build yet). */
fun MainActivityViewModel.openInternalTools(navController: NavController) {
    val actionId = R.id.action_manageAccountScreen_to_internalToolsScreen
    if (navController.currentDestination?.getAction(actionId) != null) navController.navigate(actionId)
}

fun MainActivityViewModel.openUrl(url: String) {
    PlaneFinderApplication.appContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Opens the purchase screen for an upgrade of the plan. */
fun MainActivityViewModel.showUpgrade(navController: NavController) {
    navController.navigate(R.id.action_manageAccountScreen_to_purchaseFragment, Bundle().apply { putString("upsellType", "Settings") })
}

/** Asks the server for the account's session again, so a subscription bought elsewhere shows here. */
fun MainActivityViewModel.restorePurchases() {
    viewModelScope.launch {
        val result = AuthServiceHolder.call(PingContinuation())
        if (result is FetchResult.SuccessResult) sessionStore.setAuthenticationSession(result.data)
    }
}
