package com.dorvenia.planefinder.ui.airport.board

import hk.FetchResult
import hk.safeCall

/** The cached answer when there is one, otherwise the request's answer, wrapped as safeCall wraps it. */
suspend fun <T : Any> fetchCached(cached: suspend () -> T?, remote: suspend () -> T): FetchResult<T> =
    cached()?.let { FetchResult.SuccessResult(it) } ?: safeCall(remote)
