package com.dorvenia.planefinder.ui.settings

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.TemperatureUnit
import kotlin.coroutines.Continuation

/** The temperature unit picker's save job: stores the unit at the chosen position of options. */
class TemperatureUnitSaveJob(
    private val settings: SettingsDataStoreManager,
    private val options: Map<TemperatureUnit, String>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Int) -> Unit {
    override suspend fun invoke(i: Int) {
        TemperatureUnitSaveJob(settings, options, i)
    }
}
