package app.alertdialog

import app.events.PermissionController

internal class PermissionsResultHandler(
    private val permissionController: PermissionController,
) : (Map<String, Boolean>) -> Unit {
    override fun invoke(permissions: Map<String, Boolean>) {
        // Every requested permission must come back granted: an empty answer to a request (a
        // cancelled one) counts as denied, a request for nothing as granted, one false as denied.
        val isGranted =
            permissionController.permissions.all { permissions[it] == true }

        if (!isGranted) {
            // Throws NullPointerException if the matching callback is unset.
            permissionController.onPermissionDenied!!.invoke()
            return
        }

        permissionController.onPermissionGranted!!.invoke()
    }
}
