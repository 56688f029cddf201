package auth

import app.map2.UserLocationStartAction
import app.map5.MapMarker

/**
 * A marker sheet of the map (the home sheet or the playback sheet): it is reset when the map
 * starts, shows the selected marker, and keeps the map's callbacks for its actions.
 */
interface ButtonsManager {
    /** The map (re)starts: the sheet is hidden. */
    fun onStart()

    /** A marker was selected: the sheet shows it. */
    fun onSelect(marker: MapMarker)

    /** The callback for the sheet's primary action (preview, or dismissal in playback). */
    fun onSuccess(block: () -> Unit)

    /** The callback for the sheet's secondary action. */
    fun onError(block: () -> Unit)

    /** The callback run when the sheet's content changes (dismissal on the home sheet). */
    fun onChange(block: () -> Unit) {}

    /** The callback run when following the user's location starts. */
    fun onUserLocationStart(block: UserLocationStartAction) {}

    /** The sheet closes. */
    fun onClose()
}
