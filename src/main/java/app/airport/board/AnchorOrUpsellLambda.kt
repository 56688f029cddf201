package app.airport.board

import app.ar.ARMarkerData
import com.dorvenia.planefinder.ui.ar.ARFragment

/** The AR screen's observer of the aircraft within range (kind 1): hands them to the renderer to place. */
class AnchorOrUpsellLambda(private val kind: Int, private val fragment: ARFragment) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        fragment.renderer.setAircraft(value as List<ARMarkerData>)
    }
}
