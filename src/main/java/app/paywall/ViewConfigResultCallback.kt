/*
 * Handles the result of loading a paywall's localized view configuration. On success, it pairs
 * that configuration with the paywall already loaded into a PaywallData and stores it in
 * viewConfigState. On failure, it stores the error in errorState.
 */
package app.paywall

import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywall
import com.adapty.ui.AdaptyUI
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback
import androidx.compose.runtime.MutableState

class ViewConfigResultCallback(
    private val paywallResult: AdaptyResult<AdaptyPaywall>,
    private val viewConfigState: MutableState<PaywallData?>,
    private val errorState: MutableState<AdaptyError?>,
) : ResultCallback<AdaptyUI.LocalizedViewConfiguration> {
    override fun onResult(viewConfigResult: AdaptyResult<AdaptyUI.LocalizedViewConfiguration>) {
        when (viewConfigResult) {
            is AdaptyResult.Success -> {
                // Requires that this callback was built with a successful paywall result, because
                // an Error value makes this cast throw ClassCastException.
                val paywallData = PaywallData(
                    paywall = (paywallResult as AdaptyResult.Success).value,
                    viewConfig = viewConfigResult.value,
                )
                viewConfigState.value = paywallData
            }
            is AdaptyResult.Error -> errorState.value = viewConfigResult.error
        }
    }
}
