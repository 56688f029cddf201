/*
 * Parses a material library one line at a time, keeping the material under construction in
 * materialRef and storing it into materials when the next newmtl begins. Diffuse and opacity map
 * names are resolved against the directory of basePath. The last material stays only in
 * materialRef, so the caller must store it after the final line.
 */
package wavefront

import java.util.HashMap
import java.util.Objects

import kotlin.Unit
import kotlin.jvm.internal.Ref

import okio.Path.Companion.toPath

/**
 * Parses one line of a material library file and collects the declared materials into [materials].
 * */
class MtlLineParser(val materialRef: Ref.ObjectRef<Material>,
                    val basePath: String,
                    val materials: HashMap<String, Material>) : (String) -> Unit {
    override fun invoke(line: String) {
        // Splits on single spaces only, so tab-separated tokens stay joined.
        val spaceDelimited = line.split(" ").filter { it.isNotEmpty() }.map { it.trim() }
        if (spaceDelimited.isEmpty()) return
        // Before the first newmtl this is null, and map lines are ignored.
        val material = materialRef.element
        when (spaceDelimited[0]) {
            "newmtl" -> {
                // A repeated name replaces the earlier material.
                material?.let { materials[it.name] = it }
                materialRef.element = Material(spaceDelimited[1])
            }
            "map_Kd" -> {
                if (material != null) {
                    // For basePath models/a.mtl and map_Kd tex.png, the stored path becomes
                    // models/tex.png.
                    material.diffuseMapPath = (basePath.toPath().parent!! / spaceDelimited[1]).toString()
                }
            }
            "map_d" -> {
                if (material != null) {
                    material.opacityMapPath = (basePath.toPath().parent!! / spaceDelimited[1]).toString()
                }
            }
            // The following maps are resolved but not kept.
            "map_ao" -> {
                if (material != null) {
                    Objects.toString(basePath.toPath().parent)
                }
            }
            "map_bump" -> {
                if (material != null) {
                    Objects.toString(basePath.toPath().parent)
                }
            }
            "map_roughness" -> {
                if (material != null) {
                    Objects.toString(basePath.toPath().parent)
                }
            }
            "map_metallic" -> {
                if (material != null) {
                    Objects.toString(basePath.toPath().parent)
                }
            }
            else -> {
            }
        }
    }
}
