/*
 * Holds the state for an airport screen. Setting an airport through observeHomeSetting pushes it
 * into payloadSource, and switchMap turns each new value into a fresh LiveData that loads that
 * airport's details. The unit settings and the airport selection are read from the settings store
 * and held as StateFlows in viewModelScope. Because they start eagerly, both are collected as soon
 * as the view model is built, and collection ends when that scope is cancelled.
 */
package airport

import app.airport.Airport
import app.airport.AirportInitializer
import app.airport.AirportRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.dorvenia.planefinder.data.settings.AirportSettings
import com.dorvenia.planefinder.data.settings.AltitudeUnit
import com.dorvenia.planefinder.data.settings.DistanceUnit
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.data.settings.SpeedUnit
import com.dorvenia.planefinder.data.settings.TemperatureUnit
import hk.FetchResult
import fetch.loadResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.settings.flow.RegionFlags

class AirportViewModel(private val dataStore: SettingsDataStoreManager) : ViewModel() {

    // Airport whose details are loaded into payload
    val payloadSource = MutableLiveData<Airport?>()

    /**
     * Each new payloadSource value drops the previous inner LiveData, so a slow load for an older
     * airport no longer reaches observers.
     */
    val payload = payloadSource.switchMap { airport ->
        liveData {
            // Loading is emitted only while this block's LiveData holds no value yet. A null
            // airport therefore leaves payload at Loading, or with nothing new.
            if (latestValue == null) {
                emit(FetchResult.Loading)
            }
            if (airport != null) {
                emit(
                    loadResult(
                        AirportInitializer(airport),
                        { AirportRepository.details(airport) }
                    )
                )
            }
        }
    }

    // Display units combined from the separate unit settings
    val units = run {
        // combine emits only after all four unit flows have produced a value. Until then the state
        // stays at the default Units(), and afterwards any single unit change rebuilds the whole
        // object.
        combine<SpeedUnit, AltitudeUnit, DistanceUnit, TemperatureUnit, Units>(
            dataStore.speedUnitFlow,
            dataStore.altitudeUnitFlow,
            dataStore.distanceUnitFlow,
            dataStore.temperatureUnitFlow,
        ) { speed: SpeedUnit, altitude: AltitudeUnit, distance: DistanceUnit, temperature: TemperatureUnit ->
            Units(
                speed = speed,
                altitude = altitude,
                distance = distance,
                temperature = temperature
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, Units())
    }

    /**
     * Starts with default AirportSettings until the store emits its first selection.
     */
    val dataFlow =
        dataStore.airportSelectionFlow.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            AirportSettings()
        )

    private var job: Job = Job()

    /** Loads [airport]'s details into [payload]. */
    fun observeHomeSetting(airport: Airport) {
        // LiveData.value must be set on the main thread. Setting it restarts the switchMap load.
        payloadSource.value = airport
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel(null)
    }

    /**
     * The defaults are used before the settings store has emitted. For temperature, a US region
     * gives FAHRENHEIT and any other region gives CELSIUS.
     */
    data class Units(
        val speed: SpeedUnit = SpeedUnit.SpeedUnitFactory.create(),
        val altitude: AltitudeUnit = AltitudeUnit.AltitudeUnitFactory.create(),
        val distance: DistanceUnit = DistanceUnit.DistanceUnitFactory.create(),
        val temperature: TemperatureUnit = if (RegionFlags.isUsRegion) TemperatureUnit.FAHRENHEIT else TemperatureUnit.CELSIUS,
    )

    companion object {

        /**
         * Registers an initializer for AirportViewModel only, so this factory can build only that
         * class.
         */
        val viewModelFactory = InitializerViewModelFactoryBuilder().apply {
            addInitializer(
                AirportViewModel::class,
                initializer = AirportViewModelInitializer()
            )
        }.build()
    }
}
