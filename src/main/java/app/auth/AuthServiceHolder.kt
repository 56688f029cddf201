/*
 * Builds the Retrofit account service for the current API base URL and wraps each account call so
 * that callers get a FetchResult. Calls that return a session go through session, which succeeds
 * only for an AccountAPIResponse with success set and a payload. Calls without a session go
 * through done. Both helpers pass a failed safeCall result on unchanged.
 */
package app.auth

import app.http.ApiClients
import app.http.ApiEndpoints
import com.dorvenia.planefinder.api.models.APIResponseNoPayload
import com.dorvenia.planefinder.api.models.AccountAPIResponse
import com.dorvenia.planefinder.api.models.PurchaseParams
import com.dorvenia.planefinder.api.models.SessionPayload
import com.dorvenia.planefinder.api.services.JsonV3Api
import hk.FetchResult
import hk.safeCall
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Holds the account service and turns its answers into FetchResults: a session on success, the
 * server's reason as the message otherwise.
 */
object AuthServiceHolder {

    /**
     * The service paired with the base URL it was built for, compared on each read of authService.
     */
    @Volatile
    private var authServiceFor: Pair<String, AuthService>? = null

    /** Built once per base URL: a new service only when the "planefinder.server" setting points the API elsewhere. */
    val authService: AuthService
        get() {
            val baseUrl = ApiEndpoints.url(ApiEndpoints.API_V3)
            // If the cached pair's URL differs, takeIf drops it, so a new service is built and its
            // pair replaces the cache.
            return authServiceFor?.takeIf { it.first == baseUrl }?.second ?: Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(ApiClients.loggingClient)
                .addConverterFactory(MoshiConverterFactory.create(JsonV3Api.moshi))
                .build()
                .create(AuthService::class.java)
                .also { authServiceFor = baseUrl to it }
        }

    /** The purchase made on this device that sign-in should attach to the account, if any. */
    @Volatile
    var pendingPurchase: PurchaseParams? = null

    fun purchaseParams(): PurchaseParams? = pendingPurchase

    suspend fun signInWithEmail(continuation: EmailLoginContinuation): FetchResult<SessionPayload> =
        session { continuation() }

    /**
     * Unlike the other sign-ins, this one takes the raw Apple code and token and builds the login
     * continuation itself.
     */
    suspend fun signInWithApple(authorizationCode: String, idToken: String, hasPurchase: Boolean): FetchResult<SessionPayload> =
        session { AppleLoginContinuation(null, idToken, authorizationCode, hasPurchase)() }

    suspend fun login(continuation: AppleLoginContinuation): FetchResult<SessionPayload> = session { continuation() }

    suspend fun login(continuation: GoogleLoginContinuation): FetchResult<SessionPayload> = session { continuation() }

    /**
     * Each overload uses session or done depending on whether its endpoint returns a session;
     * Kotlin picks the overload by the continuation's type.
     */
    suspend fun call(continuation: PingContinuation): FetchResult<SessionPayload> = session { continuation() }

    suspend fun call(continuation: VerifySubscriptionContinuation): FetchResult<SessionPayload> = session { continuation() }

    suspend fun call(continuation: LogoutContinuation): FetchResult<Unit> = done { continuation() }

    suspend fun call(continuation: ResetPasswordContinuation): FetchResult<Unit> = done { continuation() }

    suspend fun call(continuation: AccountDeletionContinuation): FetchResult<Unit> = done { continuation() }

    private suspend fun session(request: suspend () -> Any?): FetchResult<SessionPayload> =
        when (val result = safeCall(request)) {
            is FetchResult.SuccessResult -> {
                // A successful call whose data is not an AccountAPIResponse becomes an error with
                // no reason.
                val response = result.data as? AccountAPIResponse
                val payload = response?.payload
                // If success is set but the payload is null, the result is still an error; the
                // server's reason, which may be null, becomes the message.
                if (response != null && response.success && payload != null) {
                    FetchResult.SuccessResult(payload)
                } else {
                    FetchResult.ErrorResult(null, response?.reason)
                }
            }
            is FetchResult.ErrorResult -> result
            else -> FetchResult.ErrorResult()
        }

    private suspend fun done(request: suspend () -> Any?): FetchResult<Unit> =
        when (val result = safeCall(request)) {
            is FetchResult.SuccessResult -> {
                // Both response types carry success and reason. Any other data, null included,
                // counts as success with no reason.
                val (success, reason) = when (val response = result.data) {
                    is APIResponseNoPayload -> response.success to response.reason
                    is AccountAPIResponse -> response.success to response.reason
                    else -> true to null
                }
                if (success) FetchResult.SuccessResult(Unit) else FetchResult.ErrorResult(null, reason)
            }
            is FetchResult.ErrorResult -> result
            else -> FetchResult.ErrorResult()
        }
}
