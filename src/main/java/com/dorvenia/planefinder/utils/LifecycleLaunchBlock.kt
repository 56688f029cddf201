package com.dorvenia.planefinder.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body that runs [block] each time [owner]'s lifecycle reaches [state], cancelling it
 * when the lifecycle falls below.
 */
@Suppress("FunctionName")
fun LifecycleLaunchBlock(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit,
): suspend CoroutineScope.() -> Unit = { owner.repeatOnLifecycle(state, block) }
