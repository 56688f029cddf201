package geo.math

/** The rectangle's edges in radians under the names the camera uses. */
val LatLonRect.latMax: Double get() = northRad
val LatLonRect.lonMax: Double get() = eastRad
val LatLonRect.latMin: Double get() = southRad
val LatLonRect.lonMin: Double get() = westRad

val LatLonRect.northEastCorner: geo.LatLng2 get() = northEast
val LatLonRect.northWestCorner: geo.LatLng2 get() = northWest
val LatLonRect.southEastCorner: geo.LatLng2 get() = southEast
