package gk

import com.dorvenia.planefinder.api.models.APIResponse
import com.dorvenia.planefinder.api.models.ExplorePayload
import retrofit2.http.GET

/** The Explore listings from the JSON API. */
interface ExploreApi {
    /** Trending flights, squawks, notable flights and airport disruptions. */
    @GET("explore")
    suspend fun explore(): APIResponse<ExplorePayload>
}
