/*
 * Describes navigation from the map to the web content screen. It passes a single url under the
 * key url in the argument Bundle.
 */
package app.map2

import android.os.Bundle
import com.dorvenia.planefinder.R

public class ActionMapFragmentToWebContentScreen(
  public val url: String,
) {
  public fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("url", this.url)
    return result
  }

  public fun getActionId(): Int =
      R.id.action_mapFragment_to_webContentScreen

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as ActionMapFragmentToWebContentScreen

    if (url != other.url) return false

    return true
  }

  /**
   * The hash rests on the url alone, matching equals, so two actions for the same url are equal
   * and hash alike.
   */
  public override fun hashCode(): Int = url.hashCode()

  public override fun toString(): String =
      """ActionMapFragmentToWebContentScreen(url=$url)"""
}
