package app.camera

/**
 * How strongly distant tiles fade out when the camera looks towards the horizon: [stops] map the
 * camera's ground distance (metres, farthest first) to a fade density (1/metres). CameraController
 * sets [enabled] and [value] each frame; [scale] is the density the tile quadtree applies.
 */
class ZoomCurve {
    val stops: LinkedHashMap<Double, Double> = linkedMapOf(
        1_000_000.0 to 0.0,
        100_000.0 to 1.0 / 2_000_000.0,
        10_000.0 to 1.0 / 600_000.0,
        0.0 to 1.0 / 300_000.0,
    )
    var enabled = false
    var value = 0.0

    val scale: Double get() = value
}
