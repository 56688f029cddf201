package marker

import app.render.geometry.MarkerBatch

/**
 * One level of detail of a marker model: [mesh] is drawn for markers at least [distance] metres
 * from the camera. An imposter is a flat stand-in drawn without normals.
 */
class MarkerOptions @JvmOverloads constructor(
    val mesh: MarkerBatch,
    val distance: Double,
    val imposter: Boolean = false,
) {
    val batch: MarkerBatch get() = mesh
}

/**
 * The levels of detail registered under one model name, nearest first. A marker is drawn at
 * least [minSize] and at most [maxSize] pixels tall; [heightOffset] lifts it above its position.
 */
class ModelSet(
    val options: Array<MarkerOptions>,
    val minSize: Double,
    val maxSize: Double,
    val heightOffset: Double,
) {
    /** The farthest level whose distance the camera has passed, or the nearest one. */
    fun optionFor(cameraDistance: Double): MarkerOptions? =
        options.lastOrNull { cameraDistance >= it.distance } ?: options.firstOrNull()
}
