package app.purchases

import android.util.Log
import com.adapty.models.AdaptyProfile
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback

/** Logs whether the paywall SDK took the report of a store purchase. */
class ReportTransactionCallback : ResultCallback<AdaptyProfile> {
    override fun onResult(result: AdaptyResult<AdaptyProfile>) {
        if (result is AdaptyResult.Error) Log.w("Adapty", "transaction report failed: ${result.error.message}")
    }
}
