/*
 * Holds a mutable map from string keys to textures, alongside a context.
 */
package app.map

import android.content.Context
import app.render.Texture

class TileSourceRegistry(val context: Context) {
  val sources = HashMap<String, Texture>()
}
