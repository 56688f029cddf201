package photo

import com.dorvenia.planefinder.api.models.Photo
import com.dorvenia.planefinder.api.services.JsonV3Api
import hk.FetchResult
import hk.safeCall
import timeline.TileGrid

/** The main API as the server setting names it now. */
val jsonV3Api: JsonV3Api
    get() = JsonV3Api()

/**
 * Up to ten photos of the airframe behind [label]: for the aircraft [grid] its adshex, registration or callsign,
 * for the flight grid the flight number the aircraft flies now. The server tells the kinds of identifier apart.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun JsonV3Api.fetchPhotos(grid: TileGrid, label: String): FetchResult<List<Photo>> =
    safeCall { api.getPhotos(label, 10) }
