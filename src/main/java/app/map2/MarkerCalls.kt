package app.map2

import app.map5.AircraftMarker

/** An aircraft marker that is not drawn on the map yet. */
val AircraftMarker.needsAttach: Boolean get() = mapMarker == null && !hasIcon()
