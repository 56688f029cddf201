/*
 * Collector adapter that forwards non-null values to the wrapped collector and drops nulls.
 */
package com.dorvenia.planefinder.utils

import kotlinx.coroutines.flow.FlowCollector

class FilterNotCollector<T>(private val upstream: FlowCollector<T>) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        value?.let { upstream.emit(it) }
    }
}
