/*
 * Runs coroutines on the main thread for as long as a view stays attached; on detach it cancels
 * them and removes its tag and listener from the view.
 */
package com.dorvenia.planefinder.utils

import android.view.View
import com.dorvenia.planefinder.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

internal class ViewCoroutineScope : CoroutineScope, View.OnAttachStateChangeListener {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    override fun onViewAttachedToWindow(view: View) { /* noop */ }

    override fun onViewDetachedFromWindow(view: View) {
        // The SupervisorJob lets children fail independently, and cancelling it stops all of them.
        coroutineContext.cancel()
        view.setTag(R.string.view_coroutine_scope, null)
        view.removeOnAttachStateChangeListener(this)
    }
}
