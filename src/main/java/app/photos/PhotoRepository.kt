package app.photos

import com.dorvenia.planefinder.api.models.Photo
import com.dorvenia.planefinder.api.services.JsonV3Api
import com.dorvenia.planefinder.api.services.shared
import hk.FetchResult
import hk.safeCall

/** Photos of an aircraft, looked up by its registration. */
object PhotoRepository {
    /** At most [limit] photos (the server's 10 when null); a failed request is an error result, not an exception. */
    suspend fun fetchPhoto(reg: String, limit: Int?): FetchResult<List<Photo>> =
        safeCall { JsonV3Api.shared.api.getPhotos(reg, limit ?: 10) }
}
