/*
 * Passes results between navigation destinations through each back stack entry's SavedStateHandle.
 * setResult writes a value into the previous entry's handle. observeResult, called from a
 * Fragment, watches a given destination's entry and delivers the value when it resumes; a
 * SavedStateResultCleaner detaches that watcher once the fragment's view is destroyed.
 * NavResultEffect does the same for Compose, reading the current entry under a fixed key.
 */
package com.dorvenia.planefinder.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController

object NavResultHelper {
    /**
     * Observe a result from a NavBackStackEntry and handle it appropriately.
     */
    fun <T : Any> Fragment.observeResult(
        destinationId: Int,
        key: String,
        onResult: (T) -> Unit
    ) {
        // getBackStackEntry throws if the destination is not on the back stack, so call this only
        // while that destination is there.
        val backStackEntry = findNavController().getBackStackEntry(destinationId)
        val observer = SavedStateResultObserver(
            backStackEntry,
            key,
            onResult
        )
        backStackEntry.lifecycle.addObserver(observer)
        // This is tied to the view lifecycle, not the entry's, so the observer is dropped when the
        // view goes away rather than outliving it on the entry.
        viewLifecycleOwner.lifecycle.addObserver(SavedStateResultCleaner(backStackEntry, observer))
    }

    @Composable
    fun <T : Any> NavHostController.NavResultEffect(
        onResult: (T) -> Unit
    ) {
        // Only results set with the key "type" reach this effect.
        val key = "type"
        currentBackStackEntry?.savedStateHandle
            ?.getLiveData<T>(key)?.observeAsState()?.value?.let { result ->
                onResult(result)
                // The key is removed after delivery so the handle holds no stale result for the
                // next read.
                currentBackStackEntry?.savedStateHandle?.remove<T>(key)
            }
    }

    /**
     * Set a result value in the previous NavBackStackEntry and handle it appropriately.
     */
    fun <T> NavController.setResult(key: String, value: T) {
        previousBackStackEntry?.savedStateHandle?.set(key, value)
    }
}
