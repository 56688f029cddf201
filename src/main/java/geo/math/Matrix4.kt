/*
 * Holds a 4×4 matrix of doubles as sixteen mutable fields mRC (row R, column C), and builds,
 * chains and inverts it. Vectors are rows multiplied from the left, so translation() keeps its
 * offset in row 3 and transform() weights each column by the vector's components. The companion
 * factories make identity, rotation and translation matrices. multiply() chains them and inverse()
 * undoes them, and each returns a new matrix.
 */
package geo.math

/**
 * Parameters run row by row from m00 to m33, and inverse() and multiply() pass their results
 * positionally in that order. The fields are var, so a matrix used as a key in a hashed collection
 * must not change while it is stored.
 */
class Matrix4(
    var m00: Double,
    var m01: Double,
    var m02: Double,
    var m03: Double,
    var m10: Double,
    var m11: Double,
    var m12: Double,
    var m13: Double,
    var m20: Double,
    var m21: Double,
    var m22: Double,
    var m23: Double,
    var m30: Double,
    var m31: Double,
    var m32: Double,
    var m33: Double,
) {
    /**
     * The companion is named, and its functions are called as Matrix4.identity() without an
     * instance.
     */
    companion object Matrix4Factory {
        /** Creates the identity matrix. */
        fun identity() = Matrix4(
            m00 = 1.0, m01 = 0.0, m02 = 0.0, m03 = 0.0,
            m10 = 0.0, m11 = 1.0, m12 = 0.0, m13 = 0.0,
            m20 = 0.0, m21 = 0.0, m22 = 1.0, m23 = 0.0,
            m30 = 0.0, m31 = 0.0, m32 = 0.0, m33 = 1.0,
        )

        /**
         * Uses the unit-quaternion formula, so a q whose squared length is not 1 gives a matrix
         * that is not a pure rotation. Example: q = (0, 0, 0.7071, 0.7071) yields m00 = 0, m01 =
         * 1, m10 = -1 and m11 = 0, so transform() turns (1, 0, 0, 0) into (0, 1, 0, 0), a quarter
         * turn about z.
         */
        fun fromQuaternion(q: Quaternion) = Matrix4(
            m00 = (1 - 2 * (q.z * q.z + q.y * q.y)),
            m01 = (2 * (q.z * q.w + q.x * q.y)),
            m02 = (2 * (q.z * q.x - q.y * q.w)),
            m03 = 0.0,
            m10 = (2 * (q.x * q.y - q.z * q.w)),
            m11 = (1 - 2 * (q.z * q.z + q.x * q.x)),
            m12 = (2 * (q.x * q.w + q.y * q.z)),
            m13 = 0.0,
            m20 = (2 * (q.z * q.x + q.y * q.w)),
            m21 = (2 * (q.y * q.z - q.x * q.w)),
            m22 = (1 - 2 * (q.y * q.y + q.x * q.x)),
            m23 = 0.0,
            m30 = 0.0,
            m31 = 0.0,
            m32 = 0.0,
            m33 = 1.0,
        )

        /**
         * transform() of (x, y, z, 1) adds t through row 3, while a w of 0 leaves directions
         * unmoved. For example, t = (1, 2, 3) sends (0, 0, 0, 1) to (1, 2, 3, 1).
         */
        fun translation(t: Vector3) = Matrix4(
            m00 = 1.0, m01 = 0.0, m02 = 0.0, m03 = 0.0,
            m10 = 0.0, m11 = 1.0, m12 = 0.0, m13 = 0.0,
            m20 = 0.0, m21 = 0.0, m22 = 1.0, m23 = 0.0,
            m30 = t.x, m31 = t.y, m32 = t.z, m33 = 1.0,
        )
    }

    // Inverse via the adjugate; c1..c4 also give the determinant by expansion along the first row.
    fun inverse() : Matrix4 {
        // c1..c16 are signed 3×3 cofactors placed into the result column by column, which
        // transposes them. For example, c5 omits row 1 and column 0, so it is the cofactor of m10,
        // yet it lands in result.m01.
        val c1 = m11 * m22 * m33 - m11 * m23 * m32 - m21 * m12 * m33 + m21 * m13 * m32 + m31 * m12 * m23 - m31 * m13 * m22
        val c2 = -m10 * m22 * m33 + m10 * m23 * m32 + m20 * m12 * m33 - m20 * m13 * m32 - m30 * m12 * m23 + m30 * m13 * m22
        val c3 = m10 * m21 * m33 - m10 * m23 * m31 - m20 * m11 * m33 + m20 * m13 * m31 + m30 * m11 * m23 - m30 * m13 * m21
        val c4 = -m10 * m21 * m32 + m10 * m22 * m31 + m20 * m11 * m32 - m20 * m12 * m31 - m30 * m11 * m22 + m30 * m12 * m21
        val c5 = -m01 * m22 * m33 + m01 * m23 * m32 + m21 * m02 * m33 - m21 * m03 * m32 - m31 * m02 * m23 + m31 * m03 * m22
        val c6 = m00 * m22 * m33 - m00 * m23 * m32 - m20 * m02 * m33 + m20 * m03 * m32 + m30 * m02 * m23 - m30 * m03 * m22
        val c7 = -m00 * m21 * m33 + m00 * m23 * m31 + m20 * m01 * m33 - m20 * m03 * m31 - m30 * m01 * m23 + m30 * m03 * m21
        val c8 = m00 * m21 * m32 - m00 * m22 * m31 - m20 * m01 * m32 + m20 * m02 * m31 + m30 * m01 * m22 - m30 * m02 * m21
        val c9 = m01 * m12 * m33 - m01 * m13 * m32 - m11 * m02 * m33 + m11 * m03 * m32 + m31 * m02 * m13 - m31 * m03 * m12
        val c10 = -m00 * m12 * m33 + m00 * m13 * m32 + m10 * m02 * m33 - m10 * m03 * m32 - m30 * m02 * m13 + m30 * m03 * m12
        val c11 = m00 * m11 * m33 - m00 * m13 * m31 - m10 * m01 * m33 + m10 * m03 * m31 + m30 * m01 * m13 - m30 * m03 * m11
        val c12 = -m00 * m11 * m32 + m00 * m12 * m31 + m10 * m01 * m32 - m10 * m02 * m31 - m30 * m01 * m12 + m30 * m02 * m11
        val c13 = -m01 * m12 * m23 + m01 * m13 * m22 + m11 * m02 * m23 - m11 * m03 * m22 - m21 * m02 * m13 + m21 * m03 * m12
        val c14 = m00 * m12 * m23 - m00 * m13 * m22 - m10 * m02 * m23 + m10 * m03 * m22 + m20 * m02 * m13 - m20 * m03 * m12
        val c15 = -m00 * m11 * m23 + m00 * m13 * m21 + m10 * m01 * m23 - m10 * m03 * m21 - m20 * m01 * m13 + m20 * m03 * m11
        val c16 = m00 * m11 * m22 - m00 * m12 * m21 - m10 * m01 * m22 + m10 * m02 * m21 + m20 * m01 * m12 - m20 * m02 * m11
        // c1..c4 are the cofactors of m00..m03. For translation((1, 2, 3)) det is 1 and the result
        // is translation((-1, -2, -3)).
        val det = m00 * c1 + m01 * c2 + m02 * c3 + m03 * c4
        // A det of 0 makes this infinite, so the entries become ±Infinity or NaN rather than
        // raising an exception.
        val invDet = 1.0 / det
        return Matrix4(
            (c1 * invDet), (c5 * invDet), (c9 * invDet), (c13 * invDet),
            (c2 * invDet), (c6 * invDet), (c10 * invDet), (c14 * invDet),
            (c3 * invDet), (c7 * invDet), (c11 * invDet), (c15 * invDet),
            (c4 * invDet), (c8 * invDet), (c12 * invDet), (c16 * invDet)
        )
    }

    /**
     * Entry rc is the sum over k of rhs.mrk × this.mkc, which is the product rhs · this. With row
     * vectors, a.multiply(b) applies b first, so translation(t).multiply(r) rotates a point before
     * it moves it.
     */
    fun multiply(rhs: Matrix4) = Matrix4(
        (m00 * rhs.m00 + m10 * rhs.m01 + m20 * rhs.m02 + m30 * rhs.m03),
        (m01 * rhs.m00 + m11 * rhs.m01 + m21 * rhs.m02 + m31 * rhs.m03),
        (m02 * rhs.m00 + m12 * rhs.m01 + m22 * rhs.m02 + m32 * rhs.m03),
        (m03 * rhs.m00 + m13 * rhs.m01 + m23 * rhs.m02 + m33 * rhs.m03),
        (m00 * rhs.m10 + m10 * rhs.m11 + m20 * rhs.m12 + m30 * rhs.m13),
        (m01 * rhs.m10 + m11 * rhs.m11 + m21 * rhs.m12 + m31 * rhs.m13),
        (m02 * rhs.m10 + m12 * rhs.m11 + m22 * rhs.m12 + m32 * rhs.m13),
        (m03 * rhs.m10 + m13 * rhs.m11 + m23 * rhs.m12 + m33 * rhs.m13),
        (m00 * rhs.m20 + m10 * rhs.m21 + m20 * rhs.m22 + m30 * rhs.m23),
        (m01 * rhs.m20 + m11 * rhs.m21 + m21 * rhs.m22 + m31 * rhs.m23),
        (m02 * rhs.m20 + m12 * rhs.m21 + m22 * rhs.m22 + m32 * rhs.m23),
        (m03 * rhs.m20 + m13 * rhs.m21 + m23 * rhs.m22 + m33 * rhs.m23),
        (m00 * rhs.m30 + m10 * rhs.m31 + m20 * rhs.m32 + m30 * rhs.m33),
        (m01 * rhs.m30 + m11 * rhs.m31 + m21 * rhs.m32 + m31 * rhs.m33),
        (m02 * rhs.m30 + m12 * rhs.m31 + m22 * rhs.m32 + m32 * rhs.m33),
        (m03 * rhs.m30 + m13 * rhs.m31 + m23 * rhs.m32 + m33 * rhs.m33),
    )

    /**
     * Returns rhs · this for the row (x, y, z, w), where component c is the sum of rhs_k × mkc.
     */
    fun transform(rhs: AxisAngle) = AxisAngle(
        (rhs.x * m00 + rhs.y * m10 + rhs.z * m20 + rhs.w * m30),
        (rhs.x * m01 + rhs.y * m11 + rhs.z * m21 + rhs.w * m31),
        (rhs.x * m02 + rhs.y * m12 + rhs.z * m22 + rhs.w * m32),
        (rhs.x * m03 + rhs.y * m13 + rhs.z * m23 + rhs.w * m33),
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Matrix4) return false

        // compareTo treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
        // Double.hashCode(), so equal matrices hash alike.
        if (m00.compareTo(other.m00) != 0) return false
        if (m01.compareTo(other.m01) != 0) return false
        if (m02.compareTo(other.m02) != 0) return false
        if (m03.compareTo(other.m03) != 0) return false
        if (m10.compareTo(other.m10) != 0) return false
        if (m11.compareTo(other.m11) != 0) return false
        if (m12.compareTo(other.m12) != 0) return false
        if (m13.compareTo(other.m13) != 0) return false
        if (m20.compareTo(other.m20) != 0) return false
        if (m21.compareTo(other.m21) != 0) return false
        if (m22.compareTo(other.m22) != 0) return false
        if (m23.compareTo(other.m23) != 0) return false
        if (m30.compareTo(other.m30) != 0) return false
        if (m31.compareTo(other.m31) != 0) return false
        if (m32.compareTo(other.m32) != 0) return false
        if (m33.compareTo(other.m33) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the sixteen field hashes in constructor order with the multiplier 31, and Int
        // overflow simply wraps.
        var result = m00.hashCode()
        result = 31 * result + m01.hashCode()
        result = 31 * result + m02.hashCode()
        result = 31 * result + m03.hashCode()
        result = 31 * result + m10.hashCode()
        result = 31 * result + m11.hashCode()
        result = 31 * result + m12.hashCode()
        result = 31 * result + m13.hashCode()
        result = 31 * result + m20.hashCode()
        result = 31 * result + m21.hashCode()
        result = 31 * result + m22.hashCode()
        result = 31 * result + m23.hashCode()
        result = 31 * result + m30.hashCode()
        result = 31 * result + m31.hashCode()
        result = 31 * result + m32.hashCode()
        result = 31 * result + m33.hashCode()
        return result
    }

    /**
     * Prints one tab-indented row per line.
     */
    override fun toString(): String =
        "Matrix4(\n" +
            "\t$m00, $m01, $m02, $m03\n" +
            "\t$m10, $m11, $m12, $m13\n" +
            "\t$m20, $m21, $m22, $m23\n" +
            "\t$m30, $m31, $m32, $m33\n" +
            ")"
}
