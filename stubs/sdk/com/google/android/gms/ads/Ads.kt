// Stands in for Google Mobile Ads (com.google.android.gms:play-services-ads): ad services are not rebuilt here.
// Ads are not rebuilt: the banner view keeps its slot's size and shows nothing; members the app calls only.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

/** A banner slot's size in dp. */
class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField val BANNER = AdSize(320, 50)
        @JvmField val LARGE_BANNER = AdSize(320, 100)
        @JvmField val MEDIUM_RECTANGLE = AdSize(300, 250)
    }
}

/** What an ad view is asked to load. */
class AdRequest(builder: Builder) {
    class Builder {
        fun build(): AdRequest = AdRequest(this)
    }
}

/** The banner view: remembers its size, unit and last request, and draws no ad. */
class AdView(context: Context) : FrameLayout(context) {
    var adSize: AdSize? = null
        private set
    var adUnitId: String? = null
    var lastRequest: AdRequest? = null
        private set

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun loadAd(request: AdRequest) {
        lastRequest = request
    }

    fun destroy() {
        lastRequest = null
    }
}
