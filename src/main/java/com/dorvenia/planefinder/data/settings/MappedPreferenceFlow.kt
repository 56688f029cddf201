/*
 * Turns a Flow of preference snapshots into a Flow of one key's value. Collecting it collects the
 * source through a wrapping collector, which reads the key from each snapshot and passes the
 * result downstream.
 */
package com.dorvenia.planefinder.data.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each preferences snapshot to the value stored under the key, or the default when it is unset.
class MappedPreferenceFlow<T>(private val f: Flow<Preferences>,
                              private val lambdaKey: Preferences.Key<T>,
                              private val defaultValue: T) : Flow<T> {
    override suspend fun collect(p0: FlowCollector<T>) {
        // Nothing is read until collect runs, and each call starts a fresh collection of the
        // source flow.
        f.collect(MappedPreferenceFlowCollector(p0, lambdaKey, defaultValue))
    }

    class MappedPreferenceFlowCollector<T>(
        private val lambdaC: FlowCollector<T>,
        private val lambdaKey: Preferences.Key<T>,
        private val defaultValue: T
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // Every snapshot leads to an emit, so an unchanged value is emitted again each time.
            val ret = value[lambdaKey] ?: defaultValue
            lambdaC.emit(ret)
        }
    }
}
