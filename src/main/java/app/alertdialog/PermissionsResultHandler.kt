package app.alertdialog

import app.events.PermissionController

internal class PermissionsResultHandler(
    private val permissionController: PermissionController,
) : (Map<String, Boolean>) -> Unit {
    override fun invoke(permissions: Map<String, Boolean>) {
        // An empty map counts as granted. A single false value among many means denied.
        val isGranted =
            permissions.isEmpty() || permissions.values.all { it }

        if (!isGranted) {
            // Throws NullPointerException if the matching callback is unset.
            permissionController.onPermissionDenied!!.invoke()
            return
        }

        permissionController.onPermissionGranted!!.invoke()
    }
}
