package app.ui2

import com.google.android.gms.ads.AdView

/**
 * Casts the view to AdView and refreshes it. Any other argument type throws
 * ClassCastException.
 */
internal class ViewRefreshAction : Function1<Any?, Unit> {

    override fun invoke(view: Any?) {
        val viewInitializer = view as AdView
        viewInitializer.destroy()
    }
}
