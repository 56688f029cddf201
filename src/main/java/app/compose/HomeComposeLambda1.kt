package app.compose

import android.webkit.WebView

// Shared body of two single-argument lambdas, chosen by kind
private class HomeComposeLambda1(
  private val kind: Int
) : Function1<Any?, Any> {
  /**
   * Kind 0 expects a WebView. Any other kind expects an AnimationVector2D.
   */
  public override fun invoke(it: Any?): Any {
    when (kind) {
      0 -> {
        val view = it as WebView
        view.settings.javaScriptEnabled = true
        return Unit
      }
      else -> {
        val vector = it as androidx.compose.animation.core.AnimationVector2D
        val x = vector.v1
        // The mask below stops a negative y from sign-extending into x's high bits.
        val y = vector.v2
        // x goes into the high 32 bits, y into the low 32 bits
        val packed = (y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32)
        return androidx.compose.ui.geometry.Offset(x, y)
      }
    }
  }
}
