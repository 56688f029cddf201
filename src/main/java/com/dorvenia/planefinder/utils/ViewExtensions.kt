/*
 * Gives each PFMapView one coroutine scope, created on first use, stored in the view's tag and
 * registered as the view's attach-state listener.
 */
package com.dorvenia.planefinder.utils

import com.dorvenia.planefinder.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import com.dorvenia.planefinder.ui.shared.map.PFMapView

val PFMapView.viewCoroutineScope: CoroutineScope
    get() =
        (getTag(R.string.view_coroutine_scope) as? CoroutineScope) ?: ViewCoroutineScope().apply {
            if (isAttachedToWindow) {
                addOnAttachStateChangeListener(this)
                setTag(R.string.view_coroutine_scope, this)
            } else {
                // A detached view gets an already cancelled scope
                cancel()
            }
        }
