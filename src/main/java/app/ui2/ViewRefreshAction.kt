package app.ui2

import com.google.android.gms.ads.AdView as ViewInitializer

/**
 * Casts the view to ViewInitializer and refreshes it. Any other argument type throws
 * ClassCastException.
 */
internal class ViewRefreshAction : Function1<Any?, Unit> {

    override fun invoke(view: Any?) {
        val viewInitializer = view as ViewInitializer
        viewInitializer.destroy()
    }
}
