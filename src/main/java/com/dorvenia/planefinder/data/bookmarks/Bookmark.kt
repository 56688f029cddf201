/*
 * Data class for a bookmark, serialized with single-letter JSON keys. A new random id is generated
 * when none is given, and only Place bookmarks convert to map coordinates.
 */
package com.dorvenia.planefinder.data.bookmarks

import bookmarks.BookmarkType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class Bookmark(
	@Json(name = "a") val type: BookmarkType,
	@Json(name = "b") val id: String = UUID.randomUUID().toString(),
	@Json(name = "c") val name: String = "",
	@Json(name = "d") val latitude: Double? = null,
	@Json(name = "e") val longitude: Double? = null,
	@Json(name = "f") val zoom: Float? = null,
) {
	data class PlaceData(val latitude: Double, val longitude: Double, val zoom: Float)

	/**
	 * Returns null for non-Place types. For a Place bookmark missing latitude, longitude or zoom,
	 * the !! operators throw NullPointerException.
	 */
	fun toPlaceData(): PlaceData? {
		return if (type == BookmarkType.Place) {
			PlaceData(latitude!!, longitude!!, zoom!!)
		} else null
	}
}
