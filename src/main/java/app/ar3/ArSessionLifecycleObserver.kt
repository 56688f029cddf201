/*
 * Ties an ARCore session to the fragment's lifecycle. On resume it checks permissions, asks for
 * ARCore installation, creates a session, hands it to the configurer and resumes it; on pause it
 * pauses the session, and on destroy it closes and clears it. Any resume that finds no stored
 * session starts again from the permission check, so a permission prompt or install request just
 * ends that resume and a later one carries on. Failures are passed to onError instead of being
 * thrown. The session field is only set after a resume succeeds.
 */
package app.ar3

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.airport.board.ArFragmentCallback
import com.google.ar.core.ArCoreApk
import com.google.ar.core.Session
import com.dorvenia.planefinder.ui.ar.ARFragment
import com.dorvenia.planefinder.ui.ar.ARFragment.OnPermissionsNotGranted
import com.dorvenia.planefinder.ui.ar.ARFragment.SessionConfigurer
import permissions.PermissionResultCallback

class ArSessionLifecycleObserver(val fragment: ARFragment, onPermissionsNotGranted: OnPermissionsNotGranted) : DefaultLifecycleObserver {

    var session: Session? = null
    /**
     * Empty, so the session is created with no extra features.
     */
    val features = setOf<Session.Feature>()
    var installRequested = false
    /**
     * Registered when the observer is built because activity-result launchers must be registered
     * before the fragment is created; denials go to onPermissionsNotGranted.
     */
    val permissionLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionResultCallback(onPermissionsNotGranted)
    )
    var onError: ArFragmentCallback? = null
    var onSessionCreated: SessionConfigurer? = null

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        session?.close()
        session = null
    }

    override fun onPause(owner: LifecycleOwner) {
        session?.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        // Request the AR permissions if any of them has not been granted.
        val session = session ?: run {
            if (ArPermissions.permissions.any { permission ->
                    ContextCompat.checkSelfPermission(fragment.requireContext(), permission) !=
                            PackageManager.PERMISSION_GRANTED
                }) {
                permissionLauncher.launch(ArPermissions.permissions)
                return
            }
            try {
                when (ArCoreApk.getInstance()
                    .requestInstall(fragment.requireActivity(), !installRequested)) {
                    ArCoreApk.InstallStatus.INSTALL_REQUESTED -> {
                        // Remembered so the next resume, after the install flow returns, does not
                        // prompt again.
                        installRequested = true
                        return
                    }
                    ArCoreApk.InstallStatus.INSTALLED -> {
                        Session(fragment.requireActivity(), features)
                    }
                }
            } catch (e: Exception) {
                onError?.invoke(e)
                return
            }
        }

        // The session is configured before it is resumed and only kept once resumed.
        try {
            onSessionCreated?.invoke(session)
            session.resume()
            this.session = session
        } catch (e: Exception) {
            // Closes a freshly created session that failed, but keeps one that was already stored.
            if (this.session !== session) session.close()
            onError?.invoke(e)
        }
    }
}
