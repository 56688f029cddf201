package app.auth

import com.dorvenia.planefinder.api.models.APIResponseNoPayload
import com.dorvenia.planefinder.api.models.AccountAPIResponse
import com.dorvenia.planefinder.api.models.AppleLoginCredentials
import com.dorvenia.planefinder.api.models.EmailLoginCredentials
import com.dorvenia.planefinder.api.models.GoogleLoginCredentials
import com.dorvenia.planefinder.api.models.PurchaseParams
import com.dorvenia.planefinder.api.models.ResetPasswordParams
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The account endpoints of the API. Requests carry the session token header (AuthHeaderInterceptor)
 * once a session exists; the anonymous session is made by ping.
 */
interface AuthService {
    @POST("auth/login")
    suspend fun login(@Body credentials: EmailLoginCredentials): AccountAPIResponse

    @POST("auth/login/google")
    suspend fun googleLogin(@Body credentials: GoogleLoginCredentials): AccountAPIResponse

    @POST("auth/login/apple")
    suspend fun appleLogin(@Body credentials: AppleLoginCredentials): AccountAPIResponse

    @POST("auth/logout")
    suspend fun logout(): APIResponseNoPayload

    /** Validates the current session, or starts an anonymous one, and returns it. */
    @GET("auth/ping")
    suspend fun ping(): AccountAPIResponse

    @POST("auth/reset-password")
    suspend fun resetPassword(@Body params: ResetPasswordParams): APIResponseNoPayload

    @POST("auth/delete-account")
    suspend fun requestAccountDeletion(): AccountAPIResponse

    @POST("auth/verify-subscription")
    suspend fun verifySubscription(@Body params: PurchaseParams): AccountAPIResponse
}
