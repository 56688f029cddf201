package app.ui2

import com.google.android.gms.ads.AdRequest as ViewListener
import com.google.android.gms.ads.AdView as ViewInitializer

/**
 * Casts the view to ViewInitializer and binds the listener. Any other argument type throws
 * ClassCastException.
 */
internal class BindViewAction(private val listener: ViewListener) : Function1<Any?, Unit> {

    override fun invoke(view: Any?) {
        val viewInitializer = view as ViewInitializer
        viewInitializer.loadAd(listener)
    }
}
