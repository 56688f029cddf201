package app.myflights

import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.fragment.compose.LocalFragment
import androidx.navigation.fragment.findNavController
import app.theme.AppTheme

/** The My Flights search as a destination of the app's graph (myFlightsSearchFragment), opened by the list's add button. */
@Keep
@Composable
fun MyFlightsSearchDestination() {
    // A fragment's controller in the app's NavHostFragment is that host's NavHostController.
    val navController = LocalFragment.current.findNavController() as NavHostController
    AppTheme {
        MyFlightsSearchScreen(navHostController = navController)
    }
}
