/*
 * Handles a tile's terrain HTTP response. Failures, unsuccessful statuses and missing bodies reset
 * terrainState to NOT_LOADED so the terrain can be requested again, while a good body is cached
 * under cacheKey and then handed to the tile for parsing.
 */
package app.map

import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class TileTerrainCallback(private val tile: Tile, private val cacheKey: String) : Callback
{
    override fun onFailure(call: Call, e: IOException)
    {
        tile.terrainState = TileState.NOT_LOADED
        Log.d("MapTile", "Terrain load failed or was cancelled => $cacheKey")
    }

    override fun onResponse(call: Call, response: Response)
    {
        // use closes the response on every path, including the early returns.
        response.use {
            if (!response.isSuccessful)
            {
                tile.terrainState = TileState.NOT_LOADED
                return@use
            }

            val body = response.body
            val ins = body?.source()?.inputStream()

            if (ins == null)
            {
                tile.terrainState = TileState.NOT_LOADED
                return@use
            }

            // Cache the terrain data for reuse, then build the mesh from it.
            val data = ins.readBytes()
            Tile.TileDataCache.cache.put(cacheKey, data)
            tile.parseTerrain(cacheKey, data)
        }
    }
}
