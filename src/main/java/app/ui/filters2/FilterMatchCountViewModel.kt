package app.ui.filters2

import android.os.SystemClock.elapsedRealtime
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.aircraft.Aircraft
import app.aircraft.AircraftRegistry
import hk.FetchResult
import hk.FetchResult.SuccessResult
import com.dorvenia.planefinder.data.aircraft.AircraftPollPayload
import com.dorvenia.planefinder.proto.pfPlane.Plane
import kotlin.math.abs
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel responsible for exposing a list of all aircraft in the registry. Results are
 * memoised in a shared cache and refreshed when a ViewModel starts collecting and the cached data
 * is older than two minutes.
 */
class FilterMatchCountViewModel() : ViewModel() {

  /**
   * Collector for a `Flow` of [Aircraft].
   *
   * This `Flow` will always emit an initial list of [Aircraft] from the cache, which is empty if
   * nothing has been fetched yet.
   *
   * If the cache is older than two minutes, the `Flow` will then update the cache and re-emit it.
   */
  val allAircraft: StateFlow<List<Aircraft>> = flow {
    // Emit an initial list of aircraft from the cache
    emit(cachedAircraft)
    // Check the age of the cached list
    val age = abs(elapsedRealtime() - lastFetchMillis)
    // If it's more than 2 minutes old, update the cache and re-emit it
    if (age >= maxCacheAgeMillis) {
      // If the fetch fails, the cache and timestamp are left as they were, so the next emit
      // repeats the old list and a later collector will try again.
      refreshAircraft()
      emit(cachedAircraft)
    }
  }
    .stateIn(
      /*
       * Use the  ViewModel's scope
       */
      scope = viewModelScope,
      /*
       * Start collecting the `Flow` of [Aircraft] immediately
       */
      started = SharingStarted.Eagerly,
      /*
       * To ensure there is always data to be displayed, seed the [StateFlow] with the cache
       */
      initialValue = cachedAircraft,
    )

  /**
   * Fetches a fresh aircraft list and update the cache if successful.
   *
   * @return Unit - The fetch is performed only for its side effects
   */
  private suspend fun refreshAircraft() {
    val result: FetchResult<List<Plane>> = AircraftRegistry.fetchAircraft(null)
    if (result is SuccessResult) {
      // The timestamp moves only on success, so a failed fetch never makes a stale cache look
      // fresh.
      lastFetchMillis = elapsedRealtime()
      // The whole list is replaced rather than changed in place, so a list emitted earlier keeps
      // its contents.
      cachedAircraft = result.value
        .map { polled -> Aircraft(AircraftPollPayload(polled)) }
    }
  }

  /**
   * This state lives for the whole process and is shared by every instance, so a new instance
   * within two minutes of a successful fetch reuses it without fetching.
   */
  companion object {
    /**
     * 2 minutes is 120000 ms.
     */
    private val maxCacheAgeMillis: Long = 2.minutes.inWholeMilliseconds

    /*
     * Cache a list of all [Aircraft] to be shared amongst all instances of this ViewModel
     */
    private var cachedAircraft: List<Aircraft> = emptyList()

    /*
     * Cache the timestamp of the last refresh
     */
    private var lastFetchMillis: Long = 0L
  }
}
