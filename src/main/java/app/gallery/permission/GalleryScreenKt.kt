/*
 * Renders the image picker's gallery as a toolbar, an optional limited-access banner and a
 * fixed-column grid of thumbnails from uiState.images. The banner opens a bottom sheet with two
 * choices: ask for the read-images permission again, or open the app's system settings page.
 * Whether the sheet is shown is kept in local remembered state, which the banner and the sheet
 * callbacks share. The permission launcher's result is thrown away, so the screen only changes
 * when the caller passes a new uiState or isFullAccess.
 */
package app.gallery.permission

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.bottomsheet.QBottomSheet
import app.imagepicker.ImagePickerUiState
import app.notificationbanner.NotificationBanner
import app.richtext.StyledText
import app.toolbar2.Toolbar
import app.ui.color.contentBackgroundColor
import app.ui.color.sheetItemTextColor
import app.ui.color.toolbarBackgroundColor
import app.ui.typography.sheetItemTextStyle
import app.ui.util.getString3
import app.ui.util.isLandscape
import app.ui.util.isLayoutSizeAtLeastLarge
import app.ui.util.isPortrait
import com.melroren.qube.R

@Composable
fun GalleryScreen(
    modifier: Modifier,
    uiState: ImagePickerUiState.Success,
    isFullAccess: Boolean
) {
    val context = LocalContext.current
    // Column count depends on layout: a large screen in landscape gets 7 and a large screen in
    // portrait gets 5. Every other case gets 3, including a phone and a large screen that matches
    // neither orientation check.
    val tabletGridColumns = when {
        isLayoutSizeAtLeastLarge() && isLandscape() -> 7
        isLayoutSizeAtLeastLarge() && isPortrait() -> 5
        else -> 3
    }
    // This is null when no back-dispatcher owner is provided, and then a tap on the toolbar's back
    // icon does nothing.
    val backHandler = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Android 13 (TIRAMISU) and later ask for the image-specific media permission, and older
    // versions ask for the broad external-storage read permission.
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    } else {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    // The launcher is registered during composition rather than inside the click handler, and its
    // grant map goes to a callback that ignores it.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = GalleryResultIgnorer
    )

    // The banner sets this to true and both ways of closing the sheet set it back to false;
    // because it is a plain remember, it resets when the composition is recreated.
    var showSheet by remember { mutableStateOf(false) }

    Column(
        modifier = modifier
    ) {
        // Only this branch shows the text action wired to uiState.onClickSubmit; the other toolbar
        // has just the back icon and the title.
        if (uiState.isVisibleSubmit) {
            Toolbar(
                modifier = Modifier.background(toolbarBackgroundColor()).fillMaxWidth(),
                navigationIcon = painterResource(R.drawable.arrow_back_32),
                onNavigationClick = {
                    backHandler?.onBackPressed()
                },
                actionText = "\ucd94\uac00",
                onActionClick = uiState.onClickSubmit,
                title = getString3(R.string.toolbar_gallery)
            )
        } else {
            Toolbar(
                modifier = Modifier.background(toolbarBackgroundColor()).fillMaxWidth(),
                navigationIcon = painterResource(R.drawable.arrow_back_32),
                onNavigationClick = {
                    backHandler?.onBackPressed()
                },
                title = getString3(R.string.toolbar_gallery)
            )
        }

        if (!isFullAccess) {
            NotificationBanner(
                modifier = Modifier.fillMaxWidth(),
                message = getString3(R.string.notification_banner_limited_gallery_access_message),
                buttonText = getString3(R.string.notification_banner_limited_gallery_access_message_btn),
                onButtonClick = {
                    showSheet = true
                }
            )
        }

        // weight(1f) makes the grid take all the height left below the toolbar and the optional
        // banner.
        LazyVerticalGrid(
            columns = GridCells.Fixed(tabletGridColumns),
            modifier = Modifier.fillMaxWidth()
                .weight(1f)
                .padding(top = 4.dp)
                .background(contentBackgroundColor()),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // A null key keys items by their position, and every item reports the same null
            // content type, so all thumbnails share one reuse pool.
            items(
                count = uiState.images.count(),
                key = null,
                span = null,
                contentType = GalleryItemAccessor(uiState.images)
            ) { index ->
                uiState.images.get(index)?.let { uiState ->
                    ThumbnailItemContent(
                        uiState = uiState
                    )
                }
            }
        }
    }

    if (showSheet) {
        QBottomSheet(
            onDismissRequest = {
                showSheet = false
            },
            content = {
                StyledText(
                    modifier = Modifier.fillMaxWidth()
                        .clickable {
                            // The sheet is closed before the system permission dialog is launched,
                            // so it does not stay open behind the dialog.
                            showSheet = false
                            permissionLauncher.launch(permissions)
                        }
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    text = getString3(R.string.bottom_sheet_select_more_gallery),
                    color = sheetItemTextColor(),
                    style = sheetItemTextStyle()
                )

                StyledText(
                    modifier = Modifier.fillMaxWidth()
                        .clickable {
                            // Opens this app's system details page, found by a package: URI built
                            // from the context's package name; the sheet stays open.
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.parse("package:${context.packageName}")
                            }
                            context.startActivity(intent)
                        }
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    text = getString3(R.string.bottom_sheet_select_setting),
                    color = sheetItemTextColor(),
                    style = sheetItemTextStyle()
                )
            }
        )
    }
}
