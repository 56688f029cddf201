package alerts2

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.ui2.AirlineLogo

/** Opens the airlines of one group (their initial) in the airline alert search. */
fun NavHostController.navigateTo(group: String) {
    navigate("search_sub/Airline/$group/_")
}

/** An airline's logo by its code, at the airline search rows' size. */
@Composable
fun AirlineCodeIcon(code: String?) {
    AirlineLogo(code, size = 40)
}
