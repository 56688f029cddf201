package app.ar3

import android.Manifest

/**
 * The permissions the AR view needs: the camera for the sky image and the precise location to
 * place aircraft around the user.
 */
object ArPermissions {
    val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )
}
