package app.map2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class MarkerSheetViewModel : ViewModel() {

    /**
     * Starts at 5; the check in updateRenderDetail treats 5 and 4 as the two states that toggle
     * ready.
     */
    val sheetState = MutableLiveData(5)
    val sheetStateFlow = sheetState.distinctUntilChanged()

    /** [sheetState] under the name the map reads it by. */
    val state: LiveData<Int> get() = sheetState

    val renderDetail = MutableLiveData(0)
    val offset = MutableLiveData(-1f)
    val offsetLive = offset as LiveData<Float>

    val ready = MutableLiveData(false)
    val readyLive = ready as LiveData<Boolean>

    private var readyJob: Job? = null

    /**
     * Emits only after both sources have a value, so the first pair is (-1f, 0); repeated pairs
     * are dropped.
     */
    val offsetAndHeight: Flow<Pair<Float, Int>> = offsetLive.asFlow().combine(renderDetail.asFlow()) { offset, height ->
        offset to height
    }.distinctUntilChanged()

    fun updateRenderDetail(new: Int) {

        // Moving from state 5 to 4 marks the sheet ready after a short delay; moving back resets it
        when {
            sheetState.value == 5 && new == 4 -> readyJob = viewModelScope.launch {
                delay(300)
                ready.value = true
            }
            sheetState.value == 4 && new == 5 -> {
                readyJob?.cancel()
                ready.value = false
            }
        }

        // Stored last because the checks above compare against the previous state.
        sheetState.value = new
    }

    /** The marker sheet settled in [state] (a BottomSheetBehavior state). */
    fun updateSheetState(state: Int) = updateRenderDetail(state)

    /** The preview's laid-out height, which offsetAndHeight pairs with the offset. */
    fun updatePreviewHeight(height: Int) {
        renderDetail.value = height
    }
}
