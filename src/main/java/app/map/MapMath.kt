/*
 * Helpers for wrapping angles into 0 to 360 and reading unsigned 16-bit buffer values.
 */
package app.map

import app.graphics.RgbaColor
import java.nio.ByteBuffer
import kotlin.math.sign

fun normalizeAngle(angle: Double): Double {
    var result = angle % 360.0
    // Kotlin's % keeps the dividend's sign, so -90 stays -90 and becomes 270 here.
    if (result != 0.0 && sign(result) != sign(360.0)) {
        result += 360.0
    }
    return if (result < 0) result + 360.0 else result
}

fun ByteBuffer.readUnsignedShort(): Int {
    // Masking the sign-extended short makes 0xFFFF read as 65535, not -1.
    return short.toInt() and 0xFFFF
}

/**
 * Converts an Android color int to float RGBA components in the [0, 1] range.
 */
fun Int.toFloatColor(): RgbaColor = RgbaColor(
    android.graphics.Color.red(this) / 255f,
    android.graphics.Color.green(this) / 255f,
    android.graphics.Color.blue(this) / 255f,
    android.graphics.Color.alpha(this) / 255f
)
