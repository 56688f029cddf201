package gk

import com.dorvenia.planefinder.api.models.SearchResultPayload
import retrofit2.http.GET
import retrofit2.http.Query

/** The API's search. */
interface SearchApi {
    /** Aircraft, flights (live and past) and airports matching the typed query, best first. */
    @GET("search")
    suspend fun search(@Query("q") query: String): List<SearchResultPayload>
}
