/*
 * Contract for mapping one LatLng2 to another, with clear() to reset the implementer.
 */
package app.map;

import geo.LatLng2;

import org.jetbrains.annotations.NotNull;

public interface TileProcessor {
    @NotNull
    LatLng2 transform(@NotNull LatLng2 latLng2);

    void clear();
}
