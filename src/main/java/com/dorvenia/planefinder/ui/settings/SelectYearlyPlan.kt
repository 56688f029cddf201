package com.dorvenia.planefinder.ui.settings

import com.dorvenia.planefinder.ui.purchase.PurchaseViewModel2

// Selects the active base plan, or null when no plan is marked as such.
internal fun selectYearlyPlan(
    viewModel: PurchaseViewModel2
) {
    // If several plans qualify, find returns the first in plans order.
    viewModel.selectPlan(viewModel.plans.find { it.isActiveBasePlan })
}
