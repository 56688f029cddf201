/*
 * Identifies a map tile by integer x, y and zoom z. Equality, hashing and the string form use only
 * these three values, so the mutable tileData field never affects set or map lookups.
 */
package app.map;

import org.jetbrains.annotations.NotNull;

import geo.math.BoundingSphere;

public final class TileCoord {
    /**
     * Not set by the constructor, so it starts as null until assigned.
     */
    public BoundingSphere tileData;
    public final int x;
    public final int y;
    public final int z;

    public TileCoord(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The zoom level, z. */
    public final int getZoom() {
        return this.z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TileCoord) {
            TileCoord tileCoord = (TileCoord) obj;
            if (this.x == tileCoord.x && this.y == tileCoord.y && this.z == tileCoord.z) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes (31 * x + y) * 31 + z; for example, (1, 2, 3) gives (31 + 2) * 31 + 3 = 1026.
        return Integer.hashCode(this.z) + (Integer.hashCode(this.x) * 31 + Integer.hashCode(this.y)) * 31;
    }

    @Override
    @NotNull
    public final String toString() {
        int i = this.x;
        int i2 = this.y;
        return "TileCoord(x=" + i + ", y=" + i2 + ", z=" + this.z + ")";
    }
}
