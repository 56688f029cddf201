package app.airport.board

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R

/** The board's composable contents built once, so every composition reuses the same instances. */
object AirportBoardLambdas {
    private val searchIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Search, contentDescription = stringResource(R.string.search))
    }

    private val upcomingLabel: @Composable () -> Unit = { Text(stringResource(R.string.board_upcoming)) }

    /** The upcoming tab's label. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val upcomingTabLabel: Function2<Composer, Int, Any?> = upcomingLabel as Function2<Composer, Int, Any?>

    /** The search button's icon. */
    @Suppress("UNCHECKED_CAST")
    val searchFabContent: Function2<Composer, Int, Any?> = searchIcon as Function2<Composer, Int, Any?>
}
