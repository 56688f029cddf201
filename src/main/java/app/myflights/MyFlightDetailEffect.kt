/*
 * Syncs saved flights through the tracker only when the caller asks for a sync on entering the
 * screen.
 */
package app.myflights

import app.myflights2.MyFlightTracker
import app.myflights2.MyFlightsStore

public suspend fun MyFlightDetailEffect(syncOnEnter: Boolean, model: MyFlightsStore) {
    if (syncOnEnter) {
        MyFlightTracker.syncFlights(model)
    }
}
