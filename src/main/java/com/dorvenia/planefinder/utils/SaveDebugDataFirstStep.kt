package com.dorvenia.planefinder.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import app.push.PushDeviceStore

// Coroutine block used while saving debug data; yields the store's loaded data
fun saveDebugDataFirstStep(pushDeviceStore: PushDeviceStore): suspend CoroutineScope.() -> Any? = {
    pushDeviceStore.state.first()
}
