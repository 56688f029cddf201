package com.dorvenia.planefinder.utils

import app.filters2.FiltersDataStoreManager
import kotlinx.coroutines.CoroutineScope

// Coroutine block used while saving debug data; yields the loaded filters
fun saveDebugDataSecondStep(filtersDataStoreManager: FiltersDataStoreManager): suspend CoroutineScope.() -> Any? = {
    filtersDataStoreManager.loadFilters()
}
