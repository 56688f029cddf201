/*
 * Delivers a result stored under a key in a back stack entry's SavedStateHandle when that entry
 * resumes, then removes the key so each result is handled once.
 */
package com.dorvenia.planefinder.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

class SavedStateResultObserver<T>(
    private val backStackEntry: NavBackStackEntry,
    private val key: String,
    private val onResult: (T) -> Unit
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // A key whose stored value is null is still removed, but onResult is not called.
            if (backStackEntry.savedStateHandle.contains(key)) {
                (backStackEntry.savedStateHandle.get<Any>(key))?.let {
                    @Suppress("UNCHECKED_CAST")
                    onResult(it as T)
                }
                // Clear result
                backStackEntry.savedStateHandle.remove<Any>(key)
            }
        }
    }
}
