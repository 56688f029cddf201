package callbacks

import android.location.Location
import mapui.ShortcutHandler

/** The user's location for the "My location" launcher shortcut (kind 2): the map centres on it. */
class ShortcutLocationCallback(private val kind: Int, private val handler: ShortcutHandler) : (Location) -> Unit {
    override fun invoke(location: Location) = handler.centerOn(location)
}
