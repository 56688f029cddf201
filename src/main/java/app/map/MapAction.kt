/*
 * Wraps one of several small actions as a no-argument function, choosing the action by an integer
 * kind and casting the stored payload to the type that kind needs.
 */
package app.map

import android.content.Context.INPUT_METHOD_SERVICE
import android.view.inputmethod.InputMethodManager
import android.view.View
import androidx.navigation.NavController
import kotlinx.coroutines.channels.ProducerScope

internal class MapAction(
  private val kind: Int,
  private val payload: Any,
) : () -> Any? {

  /**
   * A payload of the wrong type for its kind throws ClassCastException here; kinds 0 to 2 return
   * Unit.
   */
  override fun invoke(): Any? = when (kind) {
    0 -> {
      (payload as ProducerScope<Unit>).trySend(Unit)
      Unit
    }
    1 -> {
      (payload as NavController).popBackStack()
      Unit
    }
    2 -> {
      (payload as (String, Any?) -> Any?).invoke("TeamInternalPreview4", null)
      Unit
    }
    else -> {
      val view = payload as View
      val focused = view.context
      val imm = focused.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
      imm
    }
  }
}
