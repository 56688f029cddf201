package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2
import com.dorvenia.planefinder.ui.settings.PlanChangeSheet
import com.dorvenia.planefinder.ui.settings.selectYearlyPlan

/**
 * The change plan screen. The current plan starts selected; the button buys the selected plan
 * and closes the screen.
 */
@Composable
fun ChangePlanRoute(
    viewModel: MainActivityViewModel,
    navController: NavController,
    args: ChangePlanScreenArgs,
) {
    val purchaseViewModel: PurchaseViewModel2 = viewModel()
    LaunchedEffect(purchaseViewModel) { selectYearlyPlan(purchaseViewModel) }
    PlanChangeSheet(
        viewModel = purchaseViewModel,
        onSelectPlan = {
            purchaseViewModel.purchase()
            navController.popBackStack()
        },
    )
}
