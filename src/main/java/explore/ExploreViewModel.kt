package explore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvenia.planefinder.api.models.ExplorePayload
import com.dorvenia.planefinder.api.services.JsonV3Api
import gk.AircraftApi
import hk.FetchResult
import hk.safeCall
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Loads the Explore listings (trending, squawks, featured, disruptions) once on creation and on retry. */
class ExploreViewModel(private val api: AircraftApi = JsonV3Api().api) : ViewModel() {
    private val state = MutableStateFlow<FetchResult<ExplorePayload>>(FetchResult.Idle)

    val listings: StateFlow<FetchResult<ExplorePayload>> = state.asStateFlow()

    init {
        refresh()
    }

    /** Fetches the listings again; the state is Loading until the answer or the error arrives. */
    fun refresh() {
        state.value = FetchResult.Loading
        viewModelScope.launch {
            state.value = when (val result = safeCall { api.explore() }) {
                is FetchResult.SuccessResult -> if (result.data.success) FetchResult.SuccessResult(result.data.payload)
                    else FetchResult.ErrorResult(message = result.data.reason)
                is FetchResult.ErrorResult -> result
                else -> FetchResult.ErrorResult()
            }
        }
    }
}
