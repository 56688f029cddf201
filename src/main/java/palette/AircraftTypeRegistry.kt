package palette

/**
 * Colour helpers for the flight-path altitude palette.
 */
object AircraftTypeRegistry {
    /**
     * Packs red, green, blue and alpha given from 0 to 1 into an ARGB colour int, each channel
     * rounded to the nearest of 0..255. (1, 0, 0, 1) gives opaque red, 0xFFFF0000.
     */
    fun colorOf(red: Float, green: Float, blue: Float, alpha: Float): Int =
        (channel(alpha) shl 24) or (channel(red) shl 16) or (channel(green) shl 8) or channel(blue)

    private fun channel(value: Float): Int = (value * 255.0f + 0.5f).toInt()
}
