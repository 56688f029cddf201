package com.dorvenia.planefinder.ui.settings

import com.dorvenia.planefinder.data.settings.AirportCodeType
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlin.coroutines.Continuation

/** The airport code picker's save job: stores the code type at the chosen position of options. */
class AirportCodeSaveJob(
    private val settings: SettingsDataStoreManager,
    private val options: Map<AirportCodeType, String>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Int) -> Unit {
    override suspend fun invoke(i: Int) {
        AirportCodeTypeSaveJob(settings, options, i)
    }
}
