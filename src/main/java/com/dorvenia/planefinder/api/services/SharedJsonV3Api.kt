package com.dorvenia.planefinder.api.services

import app.http.ApiClients
import app.http.ApiEndpoints
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Volatile
private var sharedJsonV3Api: Pair<String, JsonV3Api>? = null

/**
 * One JsonV3Api for the whole app, so its Retrofit service is built once per base URL: a new one
 * is built only when the "planefinder.server" setting points the API somewhere else.
 */
internal val JsonV3Api.Companion.shared: JsonV3Api
    get() {
        val baseUrl = ApiEndpoints.url(ApiEndpoints.API_V3)
        return sharedJsonV3Api?.takeIf { it.first == baseUrl }?.second
            ?: JsonV3Api().also { sharedJsonV3Api = baseUrl to it }
    }

/**
 * Another Retrofit service of the same API, built as JsonV3Api builds its own (base URL, client,
 * the shared Moshi with its adapters), e.g. gk.AircraftDetailsApi or gk.ExploreApi.
 */
internal fun <T> JsonV3Api.Companion.service(type: Class<T>): T = Retrofit.Builder()
    .baseUrl(ApiEndpoints.url(ApiEndpoints.API_V3))
    .client(ApiClients.loggingClient)
    .addConverterFactory(MoshiConverterFactory.create(moshi))
    .build()
    .create(type)
