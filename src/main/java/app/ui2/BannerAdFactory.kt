/*
 * Builds a banner AdView for any Context with a fixed size and request, and starts loading it at
 * once, so it can be passed wherever a function from Context to view is expected.
 */
package app.ui2

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.dorvenia.planefinder.R

class BannerAdFactory(
    private val adSize: AdSize,
    private val adRequest: AdRequest
) : (Context) -> AdView {

    override fun invoke(context: Context): AdView {
        return AdView(context).apply {
            // The qualifier is needed because inside apply a bare adSize would resolve to the
            // AdView's own property.
            setAdSize(this@BannerAdFactory.adSize)

            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            adUnitId = context.getString(R.string.google_ads_banner_unit_id)
            loadAd(adRequest)
        }
    }
}
