package mesh

import app.render.Transform
import app.render.geometry.MarkerBatch
import geo.math.Quaternion
import geo.math.Rect2
import geo.math.Vector3
import wavefront.Material

/**
 * A flat unit square (-0.5..0.5 in x and y, facing +z) drawn as a child of a marker model, such as
 * a rotor or propeller disc. Its texture is the [region] of the shared effects atlas; [trs] places
 * it in the model's own space.
 */
class MeshNode(val region: Rect2) : MarkerBatch(
    quadVertices(region),
    intArrayOf(0, 1, 2, 0, 2, 3),
    Material(ATLAS).apply { diffuseMapPath = ATLAS },
    Vector3(1.0, 1.0, 0.0),
) {
    /** Translation, scaling and rotation of the node; each write updates the batch's transform. */
    val trs = NodeTransform(transform)

    class NodeTransform(private val transform: Transform) {
        var translation: Vector3
            get() = transform.getTranslation()
            set(value) = transform.setTranslation(value)

        var scaling: Vector3 = Vector3(1.0, 1.0, 1.0)
            set(value) {
                field = value
                transform.setScale(value)
            }

        var rotation: Quaternion = Quaternion(0.0, 0.0, 0.0, 1.0)
            set(value) {
                field = value
                transform.setRotation(value)
            }
    }

    companion object {
        /** The atlas of rotor and propeller discs, three by three cells, shipped with the models. */
        const val ATLAS = "3D/Effects.png"

        /** Corners counter-clockwise from bottom left: position, normal (+z), uv within [region]. */
        private fun quadVertices(region: Rect2): FloatArray {
            val corners = arrayOf(0.0 to 0.0, 1.0 to 0.0, 1.0 to 1.0, 0.0 to 1.0)
            return corners.flatMap { (u, v) ->
                listOf(
                    u - 0.5, v - 0.5, 0.0,
                    0.0, 0.0, 1.0,
                    region.origin.x + u * region.size.x, region.origin.y + v * region.size.y,
                ).map { it.toFloat() }
            }.toFloatArray()
        }
    }
}
