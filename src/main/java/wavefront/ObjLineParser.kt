/*
 * Parses a Wavefront OBJ file one line at a time into lists the caller owns. Positions, texture
 * coordinates and normals accumulate for the whole file, while faces and a material go to the
 * object in currentObject. An o line moves that object into objects and opens a fresh one, so the
 * last object stays in currentObject after the final line. An mtllib line reads the named material
 * library from the app assets synchronously, and usemtl looks names up in the map it produced, so
 * mtllib must come first.
 */
package wavefront

import android.content.Context
import android.util.Log

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.HashMap

import geo.math.Vector2
import geo.math.Vector3

import kotlin.Unit
import kotlin.jvm.internal.Ref

class ObjLineParser(
    val currentObject: Ref.ObjectRef<ObjObject?>,
    val filePath: String,
    val materialRef: Ref.ObjectRef<HashMap<String, Material>>,
    val context: Context,
    val vertices: ArrayList<Vector3>,
    val uvs: ArrayList<Vector2>,
    val normals: ArrayList<Vector3>,
    val objects: ArrayList<ObjObject>
) : (String) -> Unit {
    override fun invoke(line: String) {
        val spaceDelimited = line.split(" ").filter { it.isNotEmpty() }.map { it.trim() }
        if (spaceDelimited.isEmpty()) return
        when (spaceDelimited[0]) {
            "mtllib" -> {
                // The library is resolved beside the OBJ file: models/house.obj with house.mtl
                // gives models/house.mtl, and a bare house.obj gives house.mtl.
                val mtlPath = if (filePath.contains("/")) filePath.substringBeforeLast("/") + "/" + spaceDelimited[1] else spaceDelimited[1]
                val mtlReader = HashMap<String, Material>()
                var tempReader: BufferedReader? = null
                try {
                    tempReader = BufferedReader(InputStreamReader(context.assets.open(mtlPath)))
                    val current = Ref.ObjectRef<Material>()
                    tempReader.forEachLine(MtlLineParser(current, mtlPath, mtlReader))
                    // newmtl only stores the previous material, so the last one is added here.
                    current.element?.let { mtlReader[it.name] = it }
                } catch (e: IOException) {
                    Log.e("MTL", "Failed to load MTL with path => $mtlPath")
                } finally {
                    try {
                        tempReader?.close()
                    } catch (e: IOException) {
                        // Failures while closing are ignored.
                    }
                }
                // The map replaces any earlier one, even when loading failed partway or the file
                // was missing, leaving it partial or empty.
                materialRef.element = mtlReader
            }
            "v" -> vertices.add(
                Vector3(
                    spaceDelimited[1].toDouble(),
                    spaceDelimited[2].toDouble(),
                    spaceDelimited[3].toDouble()
                )
            )
            "vt" -> uvs.add(
                Vector2(
                    spaceDelimited[1].toDouble(),
                    spaceDelimited[2].toDouble()
                )
            )
            "vn" -> normals.add(
                Vector3(
                    spaceDelimited[1].toDouble(),
                    spaceDelimited[2].toDouble(),
                    spaceDelimited[3].toDouble()
                )
            )
            // A face with four or more vertices is split into two triangles;
            // vertices past the fourth are ignored.
            "f" -> {
                // Tokens include the f keyword, so fewer than five means a triangle; a face with
                // under three vertices throws IndexOutOfBoundsException.
                if (spaceDelimited.size < 5) {
                    val v1Index = FaceIndex(spaceDelimited[1])
                    val v2Index = FaceIndex(spaceDelimited[2])
                    val v3Index = FaceIndex(spaceDelimited[3])
                    val face = Face(
                        v1Index,
                        v2Index,
                        v3Index
                    )
                    // While currentObject is null, the face is dropped.
                    currentObject.element?.faces?.add(face)
                } else {
                    val v1Index = FaceIndex(spaceDelimited[1])
                    val v2Index = FaceIndex(spaceDelimited[2])
                    val v3Index = FaceIndex(spaceDelimited[3])
                    val v4Index = FaceIndex(spaceDelimited[4])
                    val leftFace = Face(
                        v1Index,
                        v2Index,
                        v3Index
                    )
                    // For f 1 2 3 4 the two triangles are 1 2 3 and 1 3 4, sharing the 1–3
                    // diagonal.
                    val rightFace = Face(
                        v1Index,
                        v3Index,
                        v4Index
                    )
                    currentObject.element?.faces?.add(leftFace)
                    currentObject.element?.faces?.add(rightFace)
                }
            }
            // Group the faces into a new object.
            "o" -> {
                currentObject.element
                    ?.let { objects.add(it) }
                currentObject.element = ObjObject()
            }
            "usemtl" -> {
                // An unknown name stores null, clearing any earlier material.
                currentObject.element?.material = materialRef.element[spaceDelimited[1]]
            }
        }
    }
}
