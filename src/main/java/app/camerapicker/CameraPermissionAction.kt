/*
 * Chooses what a tap on the camera option does: it shows the prepared dialog when the system asks
 * for a rationale, requests the camera permission when it is not granted, and otherwise creates an
 * image file and launches the camera on that file's FileProvider URI.
 */
package app.camerapicker

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import app.alertdialog.AlertDialogData
import app.alertdialog.AlertDialogState
import java.io.File

/**
 * Shows the permission dialog, asks for the camera permission or starts the camera.
 */
class CameraPermissionAction(
    private val activity: Activity,
    private val alertDialog: AlertDialogState,
    private val permissionDialog: AlertDialogData,
    private val context: Context,
    private val permissionLauncher: ActivityResultLauncher<Array<String>>,
    private val photoFile: MutableState<File?>,
    private val imageUriLauncher: ActivityResultLauncher<Uri>
) : () -> Unit {
    override fun invoke() {
        val shouldShowRationale = ActivityCompat
            .shouldShowRequestPermissionRationale(
                activity,
                android.Manifest.permission.CAMERA
            )
        if (shouldShowRationale) {
            alertDialog.show(permissionDialog)
        }else{
            val perm=context.checkSelfPermission(android.Manifest.permission.CAMERA)
            // A result other than 0 (PackageManager.PERMISSION_GRANTED) means the permission is
            // missing, so the permission callback in ShowCameraPicker starts the camera once it is
            // granted.
            if(perm!=0)
                permissionLauncher.launch(arrayOf(
                    android.Manifest.permission.CAMERA
                ))
            else {

                val file = context.createImageFile()
                val uri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.provider",
                    file
                )
                // This is set before launching because the capture callback reads photoFile to
                // describe the result.
                photoFile.value = file
                imageUriLauncher.launch(uri)
            }
        }
    }
}
