package com.dorvenia.planefinder.utils

import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment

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
