package wavefront

/** One "o" group of an OBJ file: its triangles and the material named by its "usemtl". */
class ObjObject {
    val faces = ArrayList<Face>()
    var material: Material? = null
}

/** A triangle; quads are split into two of these by ObjLineParser. */
class Face(val v1: FaceIndex, val v2: FaceIndex, val v3: FaceIndex)

/**
 * One corner of an "f" line, "v", "v/vt", "v//vn" or "v/vt/vn", as 0-based indices into the
 * position, uv and normal lists (OBJ counts from 1). A missing uv or normal is -1.
 */
data class FaceIndex(val vertex: Int, val uv: Int, val normal: Int) {
    constructor(token: String) : this(token.split("/"))

    private constructor(parts: List<String>) : this(
        index(parts.getOrNull(0)),
        index(parts.getOrNull(1)),
        index(parts.getOrNull(2))
    )

    private companion object {
        fun index(part: String?): Int = if (part.isNullOrEmpty()) -1 else part.toInt() - 1
    }
}
