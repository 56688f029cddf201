package com.dorvenia.planefinder.ui.settings

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import kotlin.coroutines.Continuation

/** The altitude unit picker's save job: stores the unit at the chosen position of options. */
class AltitudeUnitSaveJob(
    private val settings: SettingsDataStoreManager,
    private val options: Map<AltitudeUnit, String>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Int) -> Unit {
    override suspend fun invoke(i: Int) {
        AltitudeUnitSaveJob(settings, options, i)
    }
}
