/*
 * Navigation action carrying a playback id and a fixed destination action id; hashCode and
 * toString also include a start timestamp of -1 that is not stored.
 */
package app.myflights

import com.dorvenia.planefinder.R

public data class MyFlightToPlaybackAction(public val playbackId: String) {
    public val actionId: Int = R.id.action_myFlightDetailScreen_to_singleFlightPlaybackFragment

    // The start timestamp is always -1 for this action.
    public override fun hashCode(): Int {
        // For example, a playbackId with hash h gives h * 31 plus the hash of -1L.
        return playbackId.hashCode() * 31 + (-1L).hashCode()
    }

    public override fun toString(): String {
        return "ActionMyFlightDetailScreenToSingleFlightPlaybackFragment(playbackId=${this.playbackId}, startTimestamp=-1)"
    }
}
