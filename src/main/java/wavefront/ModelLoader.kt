package wavefront

import android.content.Context
import app.render.geometry.MarkerBatch
import geo.math.Vector2
import geo.math.Vector3
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.HashMap
import kotlin.jvm.internal.Ref

/** The parsed content of one OBJ file: shared position, uv and normal lists and its objects. */
class ObjModel(
    val vertices: ArrayList<Vector3>,
    val uvs: ArrayList<Vector2>,
    val normals: ArrayList<Vector3>,
    val objects: ArrayList<ObjObject>,
)

/**
 * Loads "<path>.obj" (and the MTL files it names) from the app's assets into the meshes the marker
 * models draw with.
 */
object ModelLoader {

    /** Reads and parses the OBJ asset at [filePath]; the last object is kept too. */
    @JvmStatic
    fun parse(context: Context, filePath: String): ObjModel {
        val vertices = ArrayList<Vector3>()
        val uvs = ArrayList<Vector2>()
        val normals = ArrayList<Vector3>()
        val objects = ArrayList<ObjObject>()
        val current = Ref.ObjectRef<ObjObject?>()
        val materials = Ref.ObjectRef<HashMap<String, Material>>().apply { element = HashMap() }
        BufferedReader(InputStreamReader(context.assets.open(filePath))).use { reader ->
            reader.forEachLine(ObjLineParser(current, filePath, materials, context, vertices, uvs, normals, objects))
        }
        current.element?.let { objects.add(it) }
        return ObjModel(vertices, uvs, normals, objects)
    }

    /**
     * Interleaves one object's triangles as 8 floats a vertex (position, normal, uv), sharing a
     * vertex between faces that use the same position/uv/normal triple.
     */
    @JvmStatic
    fun buildVertices(model: ObjModel, obj: ObjObject): Pair<FloatArray, IntArray> {
        val vertexOf = LinkedHashMap<FaceIndex, Int>()
        val data = ArrayList<Float>()
        val indices = IntArray(obj.faces.size * 3)
        var i = 0
        for (face in obj.faces) {
            for (corner in arrayOf(face.v1, face.v2, face.v3)) {
                indices[i++] = vertexOf.getOrPut(corner) {
                    val p = model.vertices[corner.vertex]
                    val n = model.normals.getOrNull(corner.normal) ?: Vector3(0.0, 0.0, 0.0)
                    val uv = model.uvs.getOrNull(corner.uv) ?: Vector2(0.0, 0.0)
                    data.addAll(listOf(p.x, p.y, p.z, n.x, n.y, n.z, uv.x, uv.y).map { it.toFloat() })
                    vertexOf.size
                }
            }
        }
        return Pair(data.toFloatArray(), indices)
    }

    /**
     * The model at "<path>.obj": its first object is the batch the markers draw, the others are
     * drawn as its children with the same markers. The extents are the size of the model's box.
     */
    @JvmStatic
    fun load(context: Context, path: String): MarkerBatch {
        val model = parse(context, "$path.obj")
        val min = Vector3(Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE)
        val max = Vector3(-Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE)
        for (v in model.vertices) {
            min.x = minOf(min.x, v.x); min.y = minOf(min.y, v.y); min.z = minOf(min.z, v.z)
            max.x = maxOf(max.x, v.x); max.y = maxOf(max.y, v.y); max.z = maxOf(max.z, v.z)
        }
        val extents = if (model.vertices.isEmpty()) Vector3(0.0, 0.0, 0.0) else max - min
        val batches = model.objects.map { obj ->
            val (vertices, indices) = buildVertices(model, obj)
            MarkerBatch(vertices, indices, obj.material ?: Material(path), extents)
        }
        val root = batches.firstOrNull() ?: MarkerBatch(FloatArray(0), IntArray(0), Material(path), extents)
        root.children.addAll(batches.drop(1))
        return root
    }
}
