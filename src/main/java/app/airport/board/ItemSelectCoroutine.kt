package app.airport.board

import app.ar.ARViewModel
import app.ui.airport.board.BoardItem
import app.updates.UpdateSource
import com.dorvenia.planefinder.api.models.FlightStatus
import com.dorvenia.planefinder.data.settings.AirportDirection

// kind 0 maps a board item to the key of its flight for the given direction;
// any other kind restarts the view model's update job
class ItemSelectCoroutine(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 needs target to be an AirportDirection and value a BoardItem holding a
                // FlightStatus; other types throw ClassCastException.
                val direction = target as AirportDirection
                val item = value as BoardItem
                (item.value as FlightStatus).forDirection(direction).key()
            }
            else -> {
                val viewModel = target as ARViewModel
                // The cast only checks the event type; the event itself is not used.
                value as UpdateSource.Event
                viewModel.pendingState.a(null)
                // Keep this order, because replacing the field first would lose the old
                // pendingState.
                viewModel.pendingState = mp.y1_2.a()
                androidx.lifecycle.k_2.b(
                    viewModel.pendingState + mp.a1_2.a,
                    ARViewModel.RefreshBlock(viewModel, null),
                    2,
                )
            }
        }
    }
}
