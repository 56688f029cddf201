package permissions

import androidx.activity.result.ActivityResultCallback

/**
 * Calls onNotGranted when any of the requested permissions was refused.
 */
class PermissionResultCallback(
    private val onNotGranted: () -> Unit,
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        if (result.values.any { !it }) onNotGranted()
    }
}
