/*
 * Turns the process lifecycle into a flow of events and reacts to each ON_START. run wraps a
 * LifecycleEventObserver in a callbackFlow and drops consecutive duplicate events. The events go
 * to LifecycleStartEmitter, which opens an empty edit on the settings DataStore and ignores every
 * other event. The observer stays registered only while run is being collected.
 */
package app.telvonex

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class LifecycleStartObserver(private val viewModel: MainActivityViewModel) {

    suspend fun run() {
        callbackFlow<Lifecycle.Event> {
            val lifecycle = ProcessLifecycleOwner.get().lifecycle
            // trySend does not suspend, so it can be called from the plain callback. If the
            // channel buffer is full, the event is dropped instead of blocking.
            val observer = LifecycleEventObserver { _, event -> trySend(event) }
            // LifecycleRegistry replays the events up to the current state to a new observer. If
            // the process has already started, ON_START arrives right away.
            lifecycle.addObserver(observer)
            // Keeps the flow open until collection is cancelled, then removes the observer so it
            // does not outlive the collector.
            awaitClose { lifecycle.removeObserver(observer) }
        }
            .distinctUntilChanged()
            .collect(
                LifecycleStartEmitter(viewModel)
            )
    }

    class LifecycleStartEmitter(private val viewModel: MainActivityViewModel) : FlowCollector<Lifecycle.Event> {
        override suspend fun emit(value: Lifecycle.Event) {
            when (value) {
                Lifecycle.Event.ON_START -> {
                    val settingsStore = viewModel.settingsStore
                    with(SettingsDataStoreManager) {
                        // The edit changes no keys. The with block brings
                        // SettingsDataStoreManager's members into scope so that dataStore can be
                        // reached on the context.
                        settingsStore.context.dataStore.edit { }
                    }
                }
                else -> Unit
            }
        }
    }
}
