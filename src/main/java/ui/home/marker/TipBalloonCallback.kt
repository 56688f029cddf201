/*
 * Gives a tip balloon 3.5 seconds in the view's lifecycle scope, then, if it is still showing,
 * dismisses it and reselects the map view model's selected marker.
 */
package ui.home.marker

import androidx.lifecycle.lifecycleScope
import com.skydoves.balloon.Balloon
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TipBalloonCallback(
    private val owner: TipOwner
) : Function1<Balloon, Unit> {

    override fun invoke(balloon: Balloon) {
        owner.fragment.viewLifecycleOwner.lifecycleScope.launch {
            delay(3500)
            if (balloon.isShowing) {
                balloon.dismiss()
                owner.mapViewModel.selectMarker(owner.mapViewModel.selectedMarker)
            }
        }
    }
}
