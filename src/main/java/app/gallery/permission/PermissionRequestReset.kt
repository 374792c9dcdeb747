/*
 * Clears the shared permissionRequested state and then launches the permission request again for
 * the same permissions array, so the flag is already false when the launcher starts.
 */
package app.gallery.permission

import androidx.compose.runtime.MutableState
import androidx.activity.compose.ManagedActivityResultLauncher as j_2

class PermissionRequestReset(
    private val permissionLauncher: j_2<Array<String>, Map<String, Boolean>>,
    private val permissions: Array<String>,
    private val permissionRequested: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        permissionRequested.value = false
        permissionLauncher.launch(permissions)
    }
}
