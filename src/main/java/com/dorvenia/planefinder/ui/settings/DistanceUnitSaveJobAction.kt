package com.dorvenia.planefinder.ui.settings

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.DistanceUnit
import kotlin.coroutines.Continuation

/** The distance unit picker's save job: stores the unit at the chosen position of options. */
class DistanceUnitSaveJob(
    private val settings: SettingsDataStoreManager,
    private val options: Map<DistanceUnit, String>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Int) -> Unit {
    override suspend fun invoke(i: Int) {
        DistanceUnitSaveJob(settings, options, i)
    }
}
