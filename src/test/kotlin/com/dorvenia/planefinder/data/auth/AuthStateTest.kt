/*
 * Posts JSON to a StandInServer's auth endpoints with OkHttp, parses each answer as
 * AccountAPIResponse with a plain Moshi, and wraps its payload, the session, in AuthState. What
 * AuthState reports follows from that session. A failed login gives a null payload and no
 * features. Granted permissions enable just their own features, and granting the ad-free feature
 * turns ads off. grantPermissions has to be called before the login, because the session is read
 * from the login's answer.
 */
package com.dorvenia.planefinder.data.auth

import app.auth.Feature
import com.dorvenia.planefinder.api.models.AccountAPIResponse
import com.dorvenia.planefinder.standin.StandInServer
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The session the server hands out at sign-in, read through the app's models, decides the paid
 * features, the ads and whether the user is anonymous.
 */
class AuthStateTest {
    private val server = StandInServer.start()
    private val client = OkHttpClient()
    /**
     * Shared by post and by the ping request in anonymousSessionIsAnonymous.
     */
    private val adapter = Moshi.Builder().build().adapter(AccountAPIResponse::class.java)

    @After
    fun stop() = server.stop()

    /**
     * path is appended under /api/v3/, and the body is always sent as application/json.
     */
    private fun post(path: String, json: String): AccountAPIResponse {
        val request = Request.Builder().url(server.url + "/api/v3/" + path)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        return client.newCall(request).execute().use { adapter.fromJson(it.body!!.string())!! }
    }

    @Test
    fun signedInUserWithoutPurchaseHasNoPaidFeatureAndSeesAds() {
        val response = post("auth/login", """{"email":"pilot@example.com","password":"correct-horse"}""")
        val state = AuthState(activeSession = response.payload)

        assertTrue(response.success)
        assertFalse(state.isAnonymous)
        assertFalse(state.hasFeature(Feature.PLAYBACK))
        assertTrue(state.shouldShowAds)
        // no paid feature at all, and a real account
        assertFalse(state.hasFeature())
        assertFalse(state.hasNoAccount())
    }

    @Test
    fun grantedPermissionsUnlockOnlyTheirFeatures() {
        // Permissions are granted by their Feature.value strings and before logging in, so the
        // session returned below carries them.
        server.grantPermissions("pilot@example.com", listOf(Feature.PLAYBACK.value, Feature.AD_FREE_EXPERIENCE.value))
        val state = AuthState(activeSession = post("auth/login", """{"email":"pilot@example.com","password":"correct-horse"}""").payload)

        assertTrue(state.hasFeature(Feature.PLAYBACK))
        // GLOBE_MODE was not granted, so it stays off even though other features are on.
        assertFalse(state.hasFeature(Feature.GLOBE_MODE))
        assertFalse(state.shouldShowAds)
        // With no argument, hasFeature is false for the session without purchases and true here,
        // where two features were granted.
        assertTrue(state.hasFeature())
    }

    @Test
    fun wrongPasswordGivesNoSession() {
        val response = post("auth/login", """{"email":"pilot@example.com","password":"wrong"}""")

        assertFalse(response.success)
        assertNull(response.payload)
        assertEquals("Incorrect email or password", response.reason)
        // AuthState accepts a null session and then grants no feature.
        assertFalse(AuthState(activeSession = response.payload).hasFeature(Feature.FILTERS))
    }

    @Test
    fun anonymousSessionIsAnonymous() {
        // A GET to ping with no credentials answers an anonymous session.
        val request = Request.Builder().url(server.url + "/api/v3/auth/ping").build()
        val response = client.newCall(request).execute().use { adapter.fromJson(it.body!!.string())!! }

        assertTrue(AuthState(activeSession = response.payload).isAnonymous)
        // An AuthState that is not yet initialized shows no ads, unlike a signed-in user with no
        // purchase.
        assertFalse(AuthState(initialized = false).shouldShowAds)
    }
}
