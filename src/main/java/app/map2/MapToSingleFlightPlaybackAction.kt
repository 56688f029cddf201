/*
 * Describes navigation from the map to single-flight playback, carrying a playback id and a start
 * timestamp. getArguments writes them under playbackId and startTimestamp, and getActionId gives
 * the destination action.
 */
package app.map2

import android.os.Bundle
import com.dorvenia.planefinder.R

public class ActionMapFragmentToSingleFlightPlaybackFragment(
  public val playbackId: String,
  public val startTimestamp: Long,
) {
  public fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("playbackId", this.playbackId)
    // The timestamp is stored as a Long, so the receiving side has to read it with getLong.
    result.putLong("startTimestamp", this.startTimestamp)
    return result
  }

  public fun getActionId(): Int =
      R.id.action_mapFragment_to_singleFlightPlaybackFragment

  /**
   * Two actions are equal only when both the playback id and the timestamp match.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as ActionMapFragmentToSingleFlightPlaybackFragment

    if (playbackId != other.playbackId) return false
    if (startTimestamp != other.startTimestamp) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = playbackId.hashCode()
    result = 31 * result + startTimestamp.hashCode()
    return result
  }

  public override fun toString(): String =
      """ActionMapFragmentToSingleFlightPlaybackFragment(playbackId=$playbackId, startTimestamp=$startTimestamp)"""
}
