/*
 * Callback that receives a Tile together with a TileQueue; both are declared non-null.
 */
package app.map;

import org.jetbrains.annotations.NotNull;

public interface ResultListener {
    void onResult(@NotNull Tile tile, @NotNull TileQueue tileQueue);
}
