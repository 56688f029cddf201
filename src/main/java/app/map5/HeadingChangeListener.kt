package app.map5

/** Redraws a marker's icon after its aircraft turned. */
class HeadingChangeListener(
    private val marker: AircraftMarker
) : () -> Unit {

    override fun invoke() {
        marker.ensureOptions()
        marker.applyUpdates()
    }
}
