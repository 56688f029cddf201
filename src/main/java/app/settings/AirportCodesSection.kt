/*
 * Shows the airport code choice as a unit picker. It collects the stored code type from the
 * settings flow, maps IATA and ICAO to their labels in that order, finds the current type's
 * position among the keys and hands the labels, that position and a save job to UnitSetting. The
 * save job lives in the composer's remembered slot and is rebuilt only when the settings instance
 * or the option map changes.
 */
package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import app.settings.ScopedContent
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.AirportCodeType
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.settings.AirportCodeSaveJob
import com.dorvenia.planefinder.ui.settings.UnitSetting
import kotlinx.coroutines.CoroutineScope
import res.StringResources

class AirportCodesSection(
    private val settings: SettingsDataStoreManager,
    private val scope: CoroutineScope,
) : ScopedContent {
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        i: Int,
    ) {
        // IATA is shown until the flow first emits.
        val airportCodeType =
            settings.getAirportCodeTypeFlow()
                .collectAsState(AirportCodeType.IATA, null, composer, 0, 2)
                .value
        val codeOptions =
            mapOf(
                AirportCodeType.IATA to StringResources.getString(composer, R.string.iata),
                AirportCodeType.ICAO to StringResources.getString(composer, R.string.icao),
            )
        val title = StringResources.getString(composer, R.string.airports)
        val elements = codeOptions.values.toList()
        // IATA is 0 and ICAO is 1; a stored type missing from the map gives -1.
        val selectedIndex = codeOptions.keys.indexOf(airportCodeType)
        val changed = composer.changedInstance(settings) or composer.changed(codeOptions)
        var saveJob = composer.rememberedValue()
        if (changed || saveJob == Composer.Empty) {
            saveJob = AirportCodeSaveJob(settings, codeOptions, null)
            composer.updateRememberedValue(saveJob)
        }
        UnitSetting(title, elements, selectedIndex, saveJob as suspend (Int) -> Unit, scope, composer, 0)
    }
}
