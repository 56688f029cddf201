package app.ui2

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * Casts the view to AdView and binds the listener. Any other argument type throws
 * ClassCastException.
 */
internal class BindViewAction(private val listener: AdRequest) : Function1<Any?, Unit> {

    override fun invoke(view: Any?) {
        val viewInitializer = view as AdView
        viewInitializer.loadAd(listener)
    }
}
