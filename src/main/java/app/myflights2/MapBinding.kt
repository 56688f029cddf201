package app.myflights2

/**
 * Holds the parameters of the older My Flights list and sync requests (StartTrackingListCoroutine,
 * StartTrackingSyncCoroutine, SyncMyFlightsCoroutine) to the web-account endpoints myflights/list
 * and myflights/sync.
 */
object MapBinding {
    /** The session [token], the web account's [userId] (null without one) and whether the server [refresh]es the list. */
    class SyncParams(val token: String, val userId: String?, val refresh: Boolean)
}
