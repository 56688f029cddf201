package app.airport.performance

import androidx.lifecycle.ViewModel
import app.airport.AirportInitializer
import app.airport.AirportRepository
import hk.FetchResult
import fetch.loadResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AirportPerformanceViewModel : ViewModel() {
   val _airport: MutableStateFlow<Any?> = MutableStateFlow(null)
   val airport: StateFlow<Any?> = _airport.asStateFlow()

   suspend fun loadAirport(iataCode: String) {
      // A failed lookup or a missing airport returns early and keeps the previous value. Only a
      // finished fetch overwrites it, with null for any non-success result.
      // A board opened from search hands on the airport's ICAO code.
      val info = AirportRepository.findAirport(iataCode) ?: AirportRepository.markers.values.firstOrNull { it.airport.icao == iataCode } ?: return
      val airport = info.airport ?: return
      val result = loadResult(AirportInitializer(airport), { AirportRepository.details(airport) })
      if (result is FetchResult.SuccessResult) {
         this._airport.value = result.value
      } else {
         this._airport.value = null
      }
   }
}
