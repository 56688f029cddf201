package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.settings.PlanChangeSheet
import com.dorvenia.planefinder.ui.settings.selectYearlyPlan
import purchase.PurchaseScreen

/**
 * The change plan screen over the store's plans (PurchaseScreen keeps them current). The current
 * plan starts selected; the button buys the selected plan and closes the screen.
 */
@Composable
fun ChangePlanRoute(
    viewModel: MainActivityViewModel,
    navController: NavController,
    args: ChangePlanScreenArgs,
) {
    PurchaseScreen(
        mainViewModel = viewModel,
        onPurchaseCompleted = null,
        onNavigatePop = { navController.popBackStack() },
    ) { purchaseViewModel ->
        LaunchedEffect(purchaseViewModel, purchaseViewModel.plans) { selectYearlyPlan(purchaseViewModel) }
        PlanChangeSheet(
            viewModel = purchaseViewModel,
            onSelectPlan = {
                purchaseViewModel.purchase()
                navController.popBackStack()
            },
        )
    }
}
