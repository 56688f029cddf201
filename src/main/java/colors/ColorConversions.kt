package colors

import app.graphics.RgbaColor

/**
 * Packs float RGBA channels in [0, 1] into an Android colour int, the reverse of
 * app.map.toFloatColor; channels outside [0, 1] are clamped.
 */
fun RgbaColor.toArgb(): Int = android.graphics.Color.argb(
    channel(w),
    channel(x),
    channel(y),
    channel(z),
)

private fun channel(value: Double): Int = Math.round(value.coerceIn(0.0, 1.0) * 255.0).toInt()
