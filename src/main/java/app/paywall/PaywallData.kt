/*
 * Pairs a fetched Adapty paywall with its localized view configuration.
 */
package app.paywall

import com.adapty.models.AdaptyPaywall
import com.adapty.ui.AdaptyUI

data class PaywallData(
    val paywall: AdaptyPaywall,
    val viewConfig: AdaptyUI.LocalizedViewConfiguration,
)
