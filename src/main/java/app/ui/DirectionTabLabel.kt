package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.settings.composeIn
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.AirportDirection

/** The label of a board's second tab, its flights that have already left (departures) or arrived (arrivals). */
class DirectionTabLabel(private val direction: AirportDirection) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = composeIn(composer) {
        Text(stringResource(when (direction) {
            AirportDirection.DEPARTURES -> R.string.board_departed
            AirportDirection.ARRIVALS -> R.string.myflights_arrived
        }))
    }
}
