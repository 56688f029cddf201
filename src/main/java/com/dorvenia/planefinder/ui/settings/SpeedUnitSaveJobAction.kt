package com.dorvenia.planefinder.ui.settings

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.SpeedUnit
import kotlin.coroutines.Continuation

/** The speed unit picker's save job: stores the unit at the chosen position of options. */
class SpeedUnitSaveJob(
    private val settings: SettingsDataStoreManager,
    private val options: Map<SpeedUnit, String>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Int) -> Unit {
    override suspend fun invoke(i: Int) {
        SpeedUnitSaveJob(settings, options, i)
    }
}
