package com.dorvenia.planefinder.api.services

private val sharedJsonV3Api by lazy { JsonV3Api() }

/** One JsonV3Api for the whole app, so its Retrofit service is built once. */
internal val JsonV3Api.Companion.shared: JsonV3Api get() = sharedJsonV3Api
