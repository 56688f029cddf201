/*
 * Describes one navigation step from the map to the info screen. It carries a timeline mode, an
 * identifier and a title. getArguments packs these into a Bundle under the keys mode, identifier
 * and title, and getActionId names the destination action.
 */
package app.map2

import android.os.Bundle
import android.os.Parcelable
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import java.io.Serializable

public class ActionMapFragmentToInfoScreen(
  public val mode: TimelineMode,
  public val identifier: String,
  public val title: String,
) {
  public fun getArguments(): Bundle {
    val result = Bundle()
    // The test is on the TimelineMode class, not on the value, so every call takes the same
    // branch. An enum passes the Serializable test. A type that is neither Parcelable nor
    // Serializable throws UnsupportedOperationException before any key is written.
    if (Parcelable::class.java.isAssignableFrom(TimelineMode::class.java)) {
      result.putParcelable("mode", this.mode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TimelineMode::class.java)) {
      result.putSerializable("mode", this.mode as Serializable)
    } else {
      throw UnsupportedOperationException(TimelineMode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("identifier", this.identifier)
    result.putString("title", this.title)
    return result
  }

  public fun getActionId(): Int =
      R.id.action_mapFragment_to_infoScreen

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as ActionMapFragmentToInfoScreen

    if (mode != other.mode) return false
    if (identifier != other.identifier) return false
    if (title != other.title) return false

    return true
  }

  /**
   * The three hashes are combined with factor 31 in field order, so equal actions always hash
   * alike.
   */
  public override fun hashCode(): Int {
    var result = mode.hashCode()
    result = 31 * result + identifier.hashCode()
    result = 31 * result + title.hashCode()
    return result
  }

  public override fun toString(): String =
      """ActionMapFragmentToInfoScreen(mode=$mode, identifier=$identifier, title=$title)"""
}
