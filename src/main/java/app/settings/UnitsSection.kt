/*
 * Draws four unit pickers in order: speed, altitude, distance and temperature. Each one collects
 * its stored unit from a settings flow with a default as the starting value, builds an ordered map
 * from unit to display label, takes the current unit's position among the keys and passes labels,
 * position and a remembered save job to UnitSetting with the shared scope. The four save jobs
 * occupy four remembered slots read in this order, so adding, removing or reordering a picker
 * shifts which object each slot holds.
 */
package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import app.settings.ScopedContent
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.data.settings.DistanceUnit
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.SpeedUnit
import com.dorvenia.planefinder.data.settings.TemperatureUnit
import com.dorvenia.planefinder.ui.settings.AltitudeUnitSaveJob
import com.dorvenia.planefinder.ui.settings.DistanceUnitSaveJob
import com.dorvenia.planefinder.ui.settings.SpeedUnitSaveJob
import com.dorvenia.planefinder.ui.settings.TemperatureUnitSaveJob
import com.dorvenia.planefinder.ui.settings.UnitSetting
import kotlinx.coroutines.CoroutineScope
import res.StringResources

class UnitsSection(
    private val settings: SettingsDataStoreManager,
    private val scope: CoroutineScope,
) : ScopedContent {
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        i: Int,
    ) {
        val settings = settings
        // SpeedUnit.defaultUnit() is shown until the flow first emits.
        val speedUnit =
            settings.getSpeedUnitFlow()
                .collectAsState(SpeedUnit.defaultUnit(), null, composer, 0, 2)
                .value
        // Key order sets the picker order: KNOTS 0, MPH 1, KMH 2. Only the knots label gets a unit
        // suffix appended.
        val speedOptions = mapOf(
            SpeedUnit.KNOTS to StringResources.getString(composer, R.string.knots) + " (kts)",
            SpeedUnit.MPH to StringResources.getString(composer, R.string.mph),
            SpeedUnit.KMH to StringResources.getString(composer, R.string.kmh),
        )
        val speed = StringResources.getString(composer, R.string.speed)
        val elements = speedOptions.values.toList()
        // A stored unit that is not a key yields -1.
        val speedIndex = speedOptions.keys.indexOf(speedUnit)
        // The save job is remembered until the settings or the options change
        val speedChanged = composer.changedInstance(settings) or composer.changed(speedOptions)
        var speedSaveJob = composer.rememberedValue()
        // composer.changed compares by equals, so a freshly built map with the same labels keeps
        // the old job, while a label change, such as after a locale switch, replaces it.
        if (speedChanged || speedSaveJob == Composer.Empty) {
            speedSaveJob = SpeedUnitSaveJob(settings, speedOptions, null)
            composer.updateRememberedValue(speedSaveJob)
        }
        UnitSetting(speed, elements, speedIndex, speedSaveJob as suspend (Int) -> Unit, this.scope, composer, 0)

        val altitudeUnit =
            settings.getAltitudeUnitFlow()
                .collectAsState(AltitudeUnit.defaultUnit(), null, composer, 0, 2)
                .value
        // FEET is index 0 and METERS index 1; each label gets its abbreviation in parentheses.
        val altitudeOptions = mapOf(
            AltitudeUnit.FEET to
                StringResources.getString(composer, R.string.feet) +
                " (ft)",
            AltitudeUnit.METERS to
                StringResources.getString(composer, R.string.metres) +
                " (m)",
        )
        val altitude = StringResources.getString(composer, R.string.altitude)
        val elements2 = altitudeOptions.values.toList()
        // As with speed, this is -1 when the stored unit is not among the keys.
        val altitudeIndex = altitudeOptions.keys.indexOf(altitudeUnit)
        // Same rebuild rule as the speed job, using the altitude map.
        val altitudeChanged = composer.changedInstance(settings) or composer.changed(altitudeOptions)
        var altitudeSaveJob = composer.rememberedValue()
        if (altitudeChanged || altitudeSaveJob == Composer.Empty) {
            altitudeSaveJob = AltitudeUnitSaveJob(settings, altitudeOptions, null)
            composer.updateRememberedValue(altitudeSaveJob)
        }
        UnitSetting(altitude, elements2, altitudeIndex, altitudeSaveJob as suspend (Int) -> Unit, this.scope, composer, 0)

        val distanceUnit =
            settings.getDistanceUnitFlow()
                .collectAsState(DistanceUnit.defaultUnit(), null, composer, 0, 2)
                .value
        // MILES is index 0 and KILOMETERS index 1.
        val distanceOptions = mapOf(
            DistanceUnit.MILES to
                StringResources.getString(composer, R.string.miles) +
                " (mi)",
            DistanceUnit.KILOMETERS to
                StringResources.getString(composer, R.string.kilometres) +
                " (km)",
        )
        val distance = StringResources.getString(composer, R.string.distance)
        val elements3 = distanceOptions.values.toList()
        val distanceIndex = distanceOptions.keys.indexOf(distanceUnit)
        // The distance job is the third remembered slot in this function.
        val distanceChanged = composer.changedInstance(settings) or composer.changed(distanceOptions)
        var distanceSaveJob = composer.rememberedValue()
        if (distanceChanged || distanceSaveJob == Composer.Empty) {
            distanceSaveJob = DistanceUnitSaveJob(settings, distanceOptions, null)
            composer.updateRememberedValue(distanceSaveJob)
        }
        UnitSetting(distance, elements3, distanceIndex, distanceSaveJob as suspend (Int) -> Unit, this.scope, composer, 0)

        // The starting value is FAHRENHEIT only when TemperatureUnit.default() returns FAHRENHEIT;
        // any other default starts as CELSIUS.
        val temperatureUnit =
            settings.getTemperatureUnitFlow()
                .collectAsState(
                    if (TemperatureUnit.default() == TemperatureUnit.FAHRENHEIT) {
                        TemperatureUnit.FAHRENHEIT
                    } else {
                        TemperatureUnit.CELSIUS
                    },
                    null,
                    composer,
                    0,
                    2,
                ).value
        // CELSIUS is index 0 and FAHRENHEIT index 1, whichever unit is the default.
        val temperatureOptions =
            mapOf(
                TemperatureUnit.CELSIUS to
                    StringResources.getString(composer, R.string.celsius) +
                    " (°C)",
                TemperatureUnit.FAHRENHEIT to
                    StringResources.getString(composer, R.string.fahrenheit) +
                    " (°F)",
            )
        val temperature = StringResources.getString(composer, R.string.temperature)
        val elements4 = temperatureOptions.values.toList()
        val temperatureIndex = temperatureOptions.keys.indexOf(temperatureUnit)
        val temperatureChanged = composer.changedInstance(settings) or composer.changed(temperatureOptions)
        var temperatureSaveJob = composer.rememberedValue()
        // The temperature job is the fourth and last remembered slot; it is replaced when settings
        // or the temperature map changes.
        if (temperatureChanged || temperatureSaveJob == Composer.Empty) {
            temperatureSaveJob = TemperatureUnitSaveJob(settings, temperatureOptions, null)
            composer.updateRememberedValue(temperatureSaveJob)
        }
        // Each picker gets the same scope held by this section.
        UnitSetting(temperature, elements4, temperatureIndex, temperatureSaveJob as suspend (Int) -> Unit, this.scope, composer, 0)
    }
}
