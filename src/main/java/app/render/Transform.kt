/*
 * Holds a rotation quaternion, a translation and a scale, and builds the matching 4x4 model matrix
 * lazily. Each setter marks the matrix stale only when the new value is not equal to the stored
 * one, and getMatrix rebuilds it once per change. getTranslation returns the stored vector itself.
 */
package app.render

import geo.math.Matrix4
import geo.math.Quaternion
import geo.math.Vector3

class Transform {
    private var dirty = true;

    /**
     * Components are x, y, z, w, so this is the identity rotation.
     */
    private var rotation: Quaternion = Quaternion(0.0, 0.0, 0.0, 1.0)
    private var translation: Vector3 = Vector3(0.0, 0.0, 0.0)
    private var scale: Vector3 = Vector3(1.0, 1.0, 1.0)
    private var matrix: Matrix4 = Matrix4(
        1.0, 0.0, 0.0, 0.0,
        0.0, 1.0, 0.0, 0.0,
        0.0, 0.0, 1.0, 0.0,
        0.0, 0.0, 0.0, 1.0
    )

    fun getTranslation(): Vector3 {
        return translation;
    }

    fun setTranslation(value: Vector3) {
        if (translation == value) return;
        translation = value
        dirty = true;
    }

    fun setRotation(value: Quaternion) {
        if (rotation == value) return;
        rotation = value
        dirty = true;
    }

    fun setScale(value: Vector3) {
        if (scale == value) return;
        scale = value
        dirty = true
    }

    // Rebuilds the model matrix from rotation, scale and translation when changed
    fun getMatrix(): Matrix4 {
        if (dirty) {
            dirty = false
            // Doubling first makes each product below equal twice the component product, as the
            // rotation matrix formula needs. For a 90° turn about z, z = w = √½ gives tz = √2, tzz
            // = 1 and wz = 1.
            val tx = rotation.x + rotation.x;
            val ty = rotation.y + rotation.y;
            val tz = rotation.z + rotation.z;
            val txx = rotation.x * tx;
            val txy = rotation.x * ty;
            val tyy = rotation.y * ty;
            val tyz = rotation.y * tz;
            val tzz = rotation.z * tz;
            val wx = rotation.w * tx;
            val wy = rotation.w * ty;
            val wz = rotation.w * tz;
            val txz = rotation.x * tz;

            val sx = scale.x;
            val sy = scale.y;
            val sz = scale.z;

            // Each group of four is one axis: the rotated x, y and z axes scaled by sx, sy and sz,
            // then the translation. In the 90° z example, the first group is (0, 1, 0)·sx.
            matrix = Matrix4(
                (1.0 - (tyy + tzz)) * sx,
                (txy + wz) * sx,
                (txz - wy) * sx,
                0.0,

                (txy - wz) * sy,
                (1.0 - (txx + tzz)) * sy,
                (tyz + wx) * sy,
                0.0,

                (txz + wy) * sz,
                (tyz - wx) * sz,
                (1 - (txx + tyy)) * sz,
                0.0,

                translation.x,
                translation.y,
                translation.z,
                1.0
            )
        }
        return matrix
    }
}
