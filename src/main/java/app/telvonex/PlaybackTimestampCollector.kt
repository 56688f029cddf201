/*
 * Forwards the session store's last validated timestamp into SessionState through
 * PlaybackTimestampEmitter while the activity is started.
 */
package app.telvonex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.auth.SessionState
import com.dorvenia.planefinder.ui.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

class PlaybackTimestampCollector(private val activity: MainActivity) {

    /**
     * This stateless object is shared by every collect call and passes each received value to
     * SessionState unchanged.
     */
    object PlaybackTimestampEmitter : FlowCollector<Long> {
        override suspend fun emit(value: Long) {
            SessionState.updateSessionTimestamp(value)
        }
    }

    suspend fun collect() {
        // Each restart on STARTED builds a new eagerly shared state in the repeating scope. Repeated
        // equal timestamps are dropped.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Because stateIn starts from 0L, the emitter can receive 0 before the store's first
            // value on each restart.
            activity.viewModel.sessionStore.getLastValidatedTimestamp()
                .distinctUntilChanged()
                .stateIn(
                    scope = this,
                    started = SharingStarted.Eagerly,
                    initialValue = 0L
                ).collect(PlaybackTimestampEmitter)
        }
    }
}
