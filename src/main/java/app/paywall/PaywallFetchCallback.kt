/*
 * Handles the paywall fetch result. On success it requests the view configuration for that paywall
 * and hands the result and both states to ViewConfigResultCallback. On failure it stores the
 * Adapty error in errorState.
 */
package app.paywall

import androidx.compose.runtime.MutableState
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywall
import com.adapty.ui.AdaptyUI
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback

internal class PaywallFetchCallback(
    val paywallState: MutableState<PaywallData?>,
    val errorState: MutableState<AdaptyError?>,
) : ResultCallback<AdaptyPaywall> {
    override fun onResult(result: AdaptyResult<AdaptyPaywall>) {
        when (result) {
            is AdaptyResult.Success -> AdaptyUI.getViewConfiguration(
                result.value,
                callback = ViewConfigResultCallback(result, paywallState, errorState)
            )
            is AdaptyResult.Error -> errorState.value = result.error
        }
    }
}
