/*
 * Sets FLAG_SECURE on the hosting activity's window while a fragment's view is started, but only
 * for users on a denylist from Firebase Remote Config, and clears it on stop. The denylist JSON is
 * fetched and parsed with PlaybackDenylistHolder's adapter at each onStart. A user matches by
 * session user ID or by Bugsnag user ID. register attaches the observer to the fragment's view
 * lifecycle, so it can only run while that view exists.
 */
package app.sheet

import android.util.Log
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bugsnag.android.Bugsnag
import com.dorvenia.planefinder.utils.PlaybackDenylistHolder
import com.dorvenia.planefinder.utils.PlaybackRecordingDenylist
import app.auth.SessionState
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class SecureFlagObserver(
    val mapFragment: Fragment
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // do nothing
    }

    override fun onStart(owner: LifecycleOwner) {
        val denylistJson = FirebaseRemoteConfig.getInstance().getString("playback_recording_denylist")
        val playbackRecordingDenylist: PlaybackRecordingDenylist? =
            try {
                PlaybackDenylistHolder.denylistAdapter.fromJson(denylistJson)
            } catch (e: Exception) {
                null
            }

        playbackRecordingDenylist?.let {
            Log.d("DisplaySecureHelper", "denylist: $it")
            val pfUserId = SessionState.authState?.activeSession?.userID
            // Returns without changes unless the session user ID is in pfUserIds or the Bugsnag.getUser().id value
            // is in bugsnagIds. A null user ID does not match unless the list contains null.
            if (pfUserId !in it.pfUserIds &&
                Bugsnag.getUser().id !in it.bugsnagIds
            ) return@let

            // The flag is set on the whole activity window, so it covers everything in that
            // activity, not just this fragment.
            val window = mapFragment.activity?.window
            window?.addFlags(FLAG_SECURE)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // do nothing
    }

    override fun onPause(owner: LifecycleOwner) {
        // do nothing
    }

    override fun onStop(owner: LifecycleOwner) {
        val window = mapFragment.activity?.window
        // Cleared on every stop, even when onStart never added it.
        window?.clearFlags(FLAG_SECURE)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // do nothing
    }

    companion object ObserverRegistrar {
        @JvmStatic
        fun register(fragment: Fragment) {
            fragment.viewLifecycleOwner.lifecycle.addObserver(
                SecureFlagObserver(
                    fragment
                )
            )
        }
    }
}
