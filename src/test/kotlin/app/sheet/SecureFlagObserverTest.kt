/*
 * Checks that SecureFlagObserver sets FLAG_SECURE on the window while a user listed in the
 * playback_recording_denylist Remote Config value is signed in. It also checks that the flag is
 * gone once the activity stops, and is never set for an unlisted user. Each test sets the denylist
 * as a Remote Config default, signs a user in through SessionState, then attaches ScreenFragment,
 * which registers the observer once its view exists. tearDown signs out and resets every key to
 * its own default so the denylist does not reach other tests.
 */
package app.sheet

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.auth.SessionState
import com.dorvenia.planefinder.api.models.SessionPayload
import com.dorvenia.planefinder.data.auth.AuthState
import com.dorvenia.planefinder.utils.RemoteConfigKeys
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The map's window may not be recorded or captured (FLAG_SECURE) while a user on the remote denylist is signed in. */
@RunWith(RobolectricTestRunner::class)
class SecureFlagObserverTest {

    /** A screen that registers the observer on its view, as the map screen does. */
    class ScreenFragment : Fragment() {
        /**
         * A bare FrameLayout gives the fragment a view, so onViewCreated runs and registers the
         * observer.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            SecureFlagObserver.register(this)
        }
    }

    @After
    fun tearDown() {
        SessionState.updateAuthState(null)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(RemoteConfigKeys.Key.entries.associate { it.key to it.defaultValue })
    }

    /**
     * Only the user id varies between the tests; it is the value the denylist's pfUserIds decide
     * on.
     */
    private fun signIn(userId: String) = SessionState.updateAuthState(
        AuthState(SessionPayload(1, "token", userId, null, null, null, null, null, null, emptyList(), "android"))
    )

    /**
     * Masks every bit except FLAG_SECURE, so the result is that flag's value when it is set and 0
     * otherwise.
     */
    private fun secureFlagOf(activity: FragmentActivity) =
        activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE

    @Test
    fun aDenylistedUsersScreenIsSecureWhileShownAndNotAfter() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("playback_recording_denylist" to """{"pfUserIds":["u-77"],"bugsnagIds":[]}""")
        )
        signIn("u-77")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()

        // commitNow attaches the fragment at once; idling the main looper then runs any posted
        // work before the flag is read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ScreenFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, secureFlagOf(activity))

        // Pausing and then stopping the activity must clear the flag again.
        controller.pause().stop()
        assertEquals(0, secureFlagOf(activity))
    }

    @Test
    fun anotherUsersScreenStaysCapturable() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("playback_recording_denylist" to """{"pfUserIds":["u-77"],"bugsnagIds":[]}""")
        )
        // u-12 is not in pfUserIds, so the window must stay without the flag.
        signIn("u-12")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ScreenFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, secureFlagOf(activity))
    }
}
