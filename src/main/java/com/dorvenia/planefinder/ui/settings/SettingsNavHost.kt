package com.dorvenia.planefinder.ui.settings

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.settings.NavigateToContactSupport
import app.settings.NavigateToPostPurchase
import app.settings.SettingsScreenNavAction
import app.settings.NavigateToSettingsLabels
import app.settings.NavigateToSettingsMap
import app.settings.NavigateToUpdateHistory
import app.settings.SettingsGeneralNavAction
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import purchase.rememberPurchaseState

/**
 * The settings tab. The main list lives in this nested host; every page it leads to is a
 * destination of the app's graph, reached through navController (the activity's).
 */
@Composable
fun SettingsNavHost(navController: NavController) {
    val settingsNavController = rememberNavController()
    val purchaseViewModel: PurchaseViewModel2 = rememberPurchaseState()
    val activity = MainActivityViewModel.current()

    NavHost(navController = settingsNavController, startDestination = SETTINGS_ROUTE) {
        composable(SETTINGS_ROUTE) {
            // SettingsScaffold passes its callbacks on by position (see app.settings.SettingsScreenContent):
            // onRestore is the banner and the premium row's restore, onSignOut the premium row for a user
            // without the feature, onDeleteAccount the general row (its page leads to the units page).
            SettingsScaffold(
                purchaseViewModel = purchaseViewModel,
                onLogin = { navController.navigateOnce(R.id.action_settingsScreen_to_signInWithIdProviderScreen) },
                onSignOut = { navController.navigateOnce(R.id.action_settingsScreen_to_purchaseFragment, upsellArgs()) },
                onRestore = {
                    // The banner shows only without the feature (the upsell); the premium row's restore, for a
                    // user with the feature but no account, opens the first-commit post-purchase page (welcome to
                    // premium, then create the account the purchase belongs to).
                    if (activity.authState.value.hasFeature()) {
                        NavigateToPostPurchase(0, navController)()
                    } else {
                        navController.navigateOnce(R.id.action_settingsScreen_to_purchaseFragment, upsellArgs())
                    }
                },
                onDeleteAccount = { SettingsGeneralNavAction(0, navController)() },
                onManageSubscription = { navController.navigateOnce(R.id.action_settingsScreen_to_manageAccountScreen) },
                onContactSupport = NavigateToContactSupport(navController),
                onWhatsNewClick = { navController.navigateOnce(R.id.action_settingsScreen_to_whatsNewFragment) },
                onUpdateHistoryClick = NavigateToUpdateHistory(navController),
                onLabelsClick = NavigateToSettingsLabels(navController),
                onMapClick = NavigateToSettingsMap(navController),
                onDarkModeClick = { SettingsScreenNavAction(0, navController)() },
            )
        }
    }
}

const val SETTINGS_ROUTE = "settings"

private fun upsellArgs() = Bundle().apply { putString("upsellType", "Settings") }

/**
 * Follows actionId unless the current destination and the graph both lack it, or it leads to the
 * destination already shown (a second tap pushes no second copy).
 */
private fun NavController.navigateOnce(actionId: Int, args: Bundle? = null) {
    val action = currentDestination?.getAction(actionId) ?: graph.getAction(actionId) ?: return
    if (currentDestination?.id != action.destinationId) {
        navigate(actionId, args)
    }
}
