/*
 * Describes navigation from the map to the purchase screen, passing an optional upsell type in the
 * argument Bundle. Equality and hashing depend on that type alone.
 */
package app.map2

import android.os.Bundle
import com.dorvenia.planefinder.R

public class ActionMapFragmentToPurchaseFragment(
  public val upsellType: String?,
) {
  public fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("upsellType", this.upsellType)
    // mockType is always written as null, so the Bundle holds that key with a null value.
    result.putString("mockType", null)
    return result
  }

  public fun getActionId(): Int =
      R.id.action_mapFragment_to_purchaseFragment

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as ActionMapFragmentToPurchaseFragment

    if (upsellType != other.upsellType) return false

    return true
  }

  public override fun hashCode(): Int {
    // A null upsell type hashes to 0.
    var result = upsellType?.hashCode() ?: 0
    result = 31 * result
    return result
  }

  public override fun toString(): String =
      """ActionMapFragmentToPurchaseFragment(upsellType=$upsellType, mockType=null)"""
}
