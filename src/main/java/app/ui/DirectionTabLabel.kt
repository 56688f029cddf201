package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.settings.composeIn
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.AirportDirection

/** The label of a board's second tab, its flights that have already left or landed. */
class DirectionTabLabel(@Suppress("unused") private val direction: AirportDirection) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = composeIn(composer) {
        Text(stringResource(R.string.board_recent))
    }
}
