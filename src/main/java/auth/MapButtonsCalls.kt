package auth

import app.map5.MapMarker

/** Brings the sheet in line with the map's selection: it shows the selected marker, or hides with none. */
fun MapButtonsController.refresh() {
    val marker: MapMarker? = mapViewModel.getSelectedMarker()
    if (marker != null) onSelect(marker) else onStart()
}

/** Readies the sheet when the map starts: it begins hidden. */
fun MapButtonsController.setup() = onStart()
