package app.aircraft.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.navigation.findNavController
import app.aircraft.Aircraft
import com.dorvenia.planefinder.R
import ui.aircraft.detail.AircraftInfo as AircraftTopBarActions
import ui.aircraft.detail.IconOrCloseLambda
import com.dorvenia.planefinder.api.models.AircraftPayload

/** Top bar actions, shown once flight data is available. */
class AircraftVisibilityContent(
    private val aircraft: Aircraft?,
    private val payload: AircraftPayload
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(p1: RowScope) {
        val aircraft = aircraft
        // Until flight data arrives nothing is drawn, and the top bar has no actions.
        if (aircraft != null) {
            // The AR button (the first commit's DetailLambdaCache.fourthLambda, the ic_ar icon) opens the AR sky view.
            val view = LocalView.current
            IconButton(
                onClick = { view.findNavController().navigate(R.id.ARFragment) },
                content = IconOrCloseLambda(0) as @Composable () -> Unit,
            )
            AircraftTopBarActions(payload, aircraft)
        }
    }
}
