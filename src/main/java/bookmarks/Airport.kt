package bookmarks

/** One of the fixed airports a place can be picked from. */
data class Airport(val id: Int, val name: String, val latitude: Double, val longitude: Double)
