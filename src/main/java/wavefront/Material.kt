package wavefront

import android.util.Log

import app.map.MapView
import app.render.Texture

/**
 * A three-dimensional material available for an object model.
 * */
class Material(val name: String) {
    var diffuseTexture: Texture? = null

    var opacityTexture: Texture? = null

    var diffuseMapPath: String? = null

    var opacityMapPath: String? = null

    var hasDiffuse: Boolean = false

    var illumination: Int = 0

    /** Set once MarkerBatch has tried to load the textures, so they load only once. */
    var loaded: Boolean = false


    companion object {
        @JvmStatic
        fun loadTexture(mapView: MapView, path: String?): Texture? {
            // A null path returns null without logging.
            if (path == null) return null
            val cache = mapView.textureCache
            // Only successful loads are cached, so a missing texture is retried and logged on
            // every call.
            return (cache.sources[path] ?: Texture.fromAsset(cache.context, path)?.also { cache.sources[path] = it }).also {
                if (it == null)
                    Log.e("Material", "Failed to load material with path: $path")
            }
        }
    }

}
