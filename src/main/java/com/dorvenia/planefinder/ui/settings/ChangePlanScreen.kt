/*
 * Builds the change-plan screen and the pieces it is made of. The entry point gets the hosting
 * fragment's nav controller, its typed navigation arguments and the activity view model, then
 * hands them to ChangePlanRoute inside a SettingsWindow. The other composables read
 * PurchaseViewModel2. PlanList draws one OfferCard per plan and sends taps to selectPlan,
 * PlanSelectButton turns itself off while the model is busy, and PlanChangeSheet wraps
 * ChangePlanContent in a page that does not scroll.
 */
package com.dorvenia.planefinder.ui.settings

import androidx.annotation.Keep
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.compose.LocalFragment
import app.purchase.OfferCard
import app.settings.ChangePlanContent
import app.settings.ChangePlanRoute
import app.settings.ChangePlanScreenArgs
import app.settings.PurchaseButtonContent
import app.theme.ExtendedColorSchemeAccess
import app.theme.withSemiBoldWeight
import com.dorvenia.planefinder.ui.settings.SettingsPage
import com.dorvenia.planefinder.ui.settings.SettingsWindow
import app.ui2.primaryButtonColors
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.MainActivityViewModel
import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2

@Keep
@Composable
fun ChangePlanScreen() {
    val fragment = LocalFragment.current
    val navController = fragment.findNavController()
    val viewModel = MainActivityViewModel.current()
    // The navArgs delegate is lazy, so the arguments are parsed from the fragment only when args
    // is first read.
    val args: ChangePlanScreenArgs by fragment.navArgs()

    SettingsWindow(
        windowContent = {
            ChangePlanRoute(
                viewModel = viewModel,
                navController = navController,
                args = args
            )
        }
    )
}

@Composable
internal fun PremiumHeader(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription means accessibility services treat the badge as decorative and
        // skip it.
        Icon(
            painter = painterResource(id = R.drawable.premium_badge),
            contentDescription = null,
            tint = ExtendedColorSchemeAccess.currentExtendedColorScheme.iconTint
        )
        Text(
            text = stringResource(id = R.string.change_plan),
            modifier = Modifier.padding(top = 10.dp),
            style = withSemiBoldWeight(MaterialTheme.typography.headlineSmall),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
internal fun PlanList(
    viewModel: PurchaseViewModel2,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Cards appear in the same order as viewModel.plans.
        viewModel.plans.forEach {
            // Each plan is compared with currentPlan by equality, and a null currentPlan leaves
            // every card unselected. For example, with three plans and the second one current,
            // only the second card gets enabled = true and selectedColor, while the other two get
            // unselectedColor.
            val isSelected = it == viewModel.currentPlan
            OfferCard(
                offer = it,
                enabled = isSelected,
                onClick = {
                    viewModel.selectPlan(it)
                },
                badge = if (it.isActiveBasePlan) stringResource(id = R.string.your_current_plan) else null,
                labelColor = if (isSelected) ExtendedColorSchemeAccess.currentExtendedColorScheme.selectedColor else ExtendedColorSchemeAccess.currentExtendedColorScheme.unselectedColor, monthlyPrice = null
            )
        }
    }
}

@Composable
internal fun PlanSelectButton(
    viewModel: PurchaseViewModel2,
    onSelect: () -> Unit,
    modifier: Modifier,
) {
    // This is true only when a current plan exists and is the active base plan. A null current
    // plan gives false.
    val isYearlyPlan = viewModel.currentPlan?.isActiveBasePlan == true
    // The button stays disabled for as long as isBusy() returns true, which blocks repeated taps
    // while the model is working.
    val enabled = !viewModel.isBusy()
    val colors = primaryButtonColors()
    Button(
        onClick = {
            onSelect()
        },
        modifier = modifier,
        enabled = enabled,
        colors = colors
    ) {
        // PurchaseButtonContent returns a lambda, which is called here with the button's row
        // scope, the current composer and 0.
        PurchaseButtonContent(
            purchaseState = viewModel,
            yearly = isYearlyPlan
        )(this, currentComposer, 0)
    }
}

@Composable
internal fun PlanChangeSheet(
    viewModel: PurchaseViewModel2,
    onSelectPlan: () -> Unit,
) {
    // scrollable = false keeps the page fixed in place, and ChangePlanContent receives the view
    // model as its planState.
    SettingsPage(scrollable = false) {
        ChangePlanContent(
            planState = viewModel,
            onSelectPlan = onSelectPlan,
        )
    }
}
