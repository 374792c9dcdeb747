/*
 * Shows a bottom sheet that offers camera capture or gallery selection and hands the picked images
 * to onImageSelected. The camera row runs CameraPermissionAction, which shows a settings dialog,
 * requests the permission through permissionLauncher, or captures at once. The action and the
 * permission callback both store the target file in photoFile before launching imageUriLauncher,
 * and that launcher's callback wraps the file into a single MediaSource. The gallery row turns
 * showSheet off and showGallerySheet on, which swaps the sheet for a full-screen GalleryPicker
 * dialog.
 */
package app.camerapicker

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.FileProvider
import app.alertdialog.AlertDialogData
import app.alertdialog.LocalAlertDialogHost
import app.alertdialog.LocalSnackbarHostState
import app.bottomsheet.QBottomSheet
import app.colors.contentColor
import app.context.findActivity
import app.media.MediaSource
import app.richtext.StyledText
import app.textstyle.bodyTypography
import app.textstyle.toTextStyle
import app.ui.util.stringRes
import app.ui.util.textRes
import com.melroren.qube.R
import ui.theme.LocalTheme
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * maxImages only limits the gallery path, because a successful capture always yields a list with
 * exactly one image.
 */
@Composable
fun ShowCameraPicker(
    onDismissRequest: () -> Unit,
    onImageSelected: (List<MediaSource>) -> Unit,
    maxImages: Int,
) {

    var context = LocalContext.current

    val activity=context.findActivity()

    var alertDialog = LocalAlertDialogHost.current

    // The sheet starts visible, and ShowGalleryAction clears this flag while it sets
    // showGallerySheet.
    val showSheet = remember { mutableStateOf(true) }
    val showGallerySheet = remember { mutableStateOf(false) }
    // rememberSaveable keeps the capture target across activity recreation while the camera app is
    // in front, so the result callback can still find the file.
    val photoFile = rememberSaveable { mutableStateOf<File?>(null) }

    // TakePicture writes into the URI given to launch and reports only success or failure, so the
    // image is described from photoFile and not from the result.
    val imageUriLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture()
    ) { isSuccess: Boolean ->
        if (isSuccess) {
            // id is the file length in bytes (0 when photoFile is null), and path and data both
            // hold the file path; for example, a 2048000-byte capture gets id 2048000.
            onImageSelected(
                listOf(
                    MediaSource(
                        id = photoFile.value?.length()?:0,
                        path = photoFile.value?.path?: "",
                        displayName = photoFile.value?.name?: "",
                        data = photoFile.value?.path?: "",
                        contentType = "image/jpeg"
                    )
                )
            )
        }
        // This runs whether or not the capture succeeded, so cancelling the camera also closes the
        // picker.
        onDismissRequest()
    }




        // The action triggers this after asking for the permission. Only when every requested
        // permission is granted does it repeat the action's file-and-launch steps; on denial
        // nothing changes and the sheet stays open.
        val permissionLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            if (permissions.values.all { it }) {
                // Create file and launch camera
                val file = context.createImageFile()
                // The authority string matches the one in CameraPermissionAction, so both capture
                // paths resolve files through the same provider.
                val uri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.provider",
                    file
                )
                // photoFile is stored before launching, for the same reason as in
                // CameraPermissionAction.
                photoFile.value = file
                imageUriLauncher.launch(uri)
            }
        }
    if(showSheet.value) {
        QBottomSheet(
            onDismissRequest = { onDismissRequest() },
        ) {
            Column {
                val title = stringRes(R.string.dialog_camera_permission_denied_title)
                val message = stringRes(R.string.dialog_camera_permission_denied_message)
                val closeText = stringRes(R.string.button_close)
                val closeButton = AlertDialogData.Button(closeText, { onDismissRequest() })
                // Opens the app's system settings so the camera permission can be granted there
                val settingsButton = AlertDialogData.Button(stringRes(R.string.button_setting_os), {
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        )
                    )
                    // The picker is dismissed right after the settings screen is started.
                    onDismissRequest()
                })
                // Shown when the camera permission was denied before
                val permissionDialog = AlertDialogData(title, message, settingsButton, closeButton)

                // A new CameraPermissionAction is built on each recomposition, unlike
                // showGalleryAction, so it always holds the current dialog data and launchers.
                StyledText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            onClick = CameraPermissionAction(
                                activity = activity,
                                alertDialog = alertDialog,
                                permissionDialog = permissionDialog,
                                context = context,
                                permissionLauncher = permissionLauncher,
                                photoFile = photoFile,
                                imageUriLauncher = imageUriLauncher
                            )
                        )
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    text = textRes(R.string.bottom_sheet_select_camera),
                    color = contentColor(),
                    style = bodyTypography().toTextStyle(),
                )

                // remember keeps one instance across recompositions, and it stays valid because
                // the two states it toggles are remembered as well.
                val showGalleryAction = remember {
                    ShowGalleryAction(
                        showCameraSheet = showSheet,
                        showGallerySheet = showGallerySheet,
                    )
                }
                StyledText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = showGalleryAction)
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    text = textRes(R.string.bottom_sheet_select_gallery),
                    color = contentColor(),
                    style = bodyTypography().toTextStyle(),
                )
            }
        }
    }

    // Taps outside this dialog do not dismiss it, but back does, through onDismissRequest.
    // usePlatformDefaultWidth = false, together with the explicit screen-sized width and height,
    // lets GalleryPicker fill the window.
    if(showGallerySheet.value) {
        Dialog(
            onDismissRequest = { onDismissRequest() },
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false, usePlatformDefaultWidth = false),
        ) {
            val screenWidthDp = LocalConfiguration.current.screenWidthDp
            val screenHeightDp = LocalConfiguration.current.screenHeightDp
            GalleryPicker(
                modifier = Modifier
                    .background(LocalTheme.current.background)
                    .width(screenWidthDp.dp)
                    .height(screenHeightDp.dp),
                onImagesSelected = { images ->
                    onImageSelected(images)
                    onDismissRequest()
                },
                maxImages = maxImages,
            )
            // The dialog draws in its own window, so snackbars from LocalSnackbarHostState are
            // hosted here as well, drawn over the gallery at the bottom.
            Box(modifier = Modifier.fillMaxSize()) {
                SnackbarHost(
                    hostState = LocalSnackbarHostState.current,
                    modifier = Modifier.align(Alignment.BottomCenter),
                    snackbar = CameraPickerDefaults.contentWrapper,
                )
            }
        }
    }
}

/**
 * Creates an empty .jpg for the camera to write into, with the prefix JPEG_ followed by a
 * yyyyMMdd_HHmmss stamp. createTempFile adds random characters before the suffix, so two calls
 * within the same second still give different files.
 */
@SuppressLint("SimpleDateFormat")
fun Context.createImageFile(): File {
    val timeStamp =
        SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    // When this is null, createTempFile falls back to the system temporary directory.
    val storageDir: File? = externalCacheDir
    return File.createTempFile(
        "JPEG_${timeStamp}_",
        ".jpg",
        storageDir
    )
}
