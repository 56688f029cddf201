package com.dorvenia.planefinder.utils

import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Runs [block] once in the view's scope as soon as the view lifecycle reaches [state]; it is
 * cancelled with the view.
 */
fun Fragment.launchWithViewLifecycle(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit): Job {
    val owner = viewLifecycleOwner
    return owner.lifecycleScope.launch {
        owner.lifecycle.currentStateFlow.first { it.isAtLeast(state) }
        block()
    }
}

/** Runs [block] each time the view lifecycle reaches [state], cancelling it when it falls below. */
fun Fragment.repeatWithViewLifecycle(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit): Job {
    val owner = viewLifecycleOwner
    return owner.lifecycleScope.launch { owner.repeatOnLifecycle(state, block) }
}

/** Collects while the view is at least started: [block] restarts on every start. */
fun Fragment.collectWithViewLifecycle(block: suspend CoroutineScope.() -> Unit): Job =
    repeatWithViewLifecycle(Lifecycle.State.STARTED, block)

/** Observes the result a later destination leaves under [key] on [destinationId]'s back stack entry. */
fun <T : Any> Fragment.observeNavResult(destinationId: Int, key: String, onResult: (T) -> Unit) =
    with(NavResultHelper) { observeResult(destinationId, key, onResult) }

/** A multiple-permission request's answer: granted when any of the asked permissions was. */
class PermissionResultCallback(
    private val onGranted: () -> Unit,
    private val onDenied: () -> Unit
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        if (result.values.any { it }) onGranted() else onDenied()
    }
}
