package playback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State of the global playback map that its layout binds: whether a stretch of history is loading. */
class PlaybackViewModel : ViewModel() {
    @JvmField
    val loading = MutableLiveData(false)
}
