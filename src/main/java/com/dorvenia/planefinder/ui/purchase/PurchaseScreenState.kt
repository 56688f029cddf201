package com.dorvenia.planefinder.ui.purchase

import androidx.compose.runtime.State

/**
 * A purchase button's state as onboarding.PurchaseClickAction reads it: whether the user is
 * subscribed, the purchase the button starts, and what a disabled button does instead.
 */
class PurchaseScreenState(
    @JvmField val subscribed: State<Boolean>,
    @JvmField val purchaseAction: State<() -> Unit>,
    val defaultAction: () -> Unit,
)
