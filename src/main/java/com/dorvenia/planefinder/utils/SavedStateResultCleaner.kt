/*
 * Removes a SavedStateResultObserver from a back stack entry's lifecycle once the lifecycle this
 * cleaner watches is destroyed, so results are not delivered after that point.
 */
package com.dorvenia.planefinder.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

class SavedStateResultCleaner(
    private val backStackEntry: NavBackStackEntry,
    private val observer: SavedStateResultObserver<*>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            backStackEntry.lifecycle.removeObserver(observer)
        }
    }
}
