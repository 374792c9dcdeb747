/*
 * Shows the screen used when gallery access is denied: a toolbar and an error section whose button
 * sends the user to the app's system settings. When it first enters composition it also asks once
 * for the read-images permission. It ignores the answer, so the screen does not change by itself
 * when access is granted.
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.context.findActivity
import app.datacase.DataCaseSection
import app.toolbar2.Toolbar
import app.ui.BaseActivity
import app.ui.color.contentBackgroundColor
import app.ui.color.toolbarBackgroundColor
import app.ui.util.getString3
import com.melroren.qube.R
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel

@Composable
fun HasNoPermissionErrorScreen(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val backHandler = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // The activity found from the context must be a BaseActivity, or this cast throws.
    val activity = context.findActivity() as BaseActivity
    // Same split as in the gallery screen: the image-specific permission on Android 13 and later,
    // the external-storage read permission before that.
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    } else {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = PermissionResultIgnorer
    )

    // The Unit key makes the request run once when this composable enters composition, not on each
    // recomposition; leaving and coming back asks again.
    LaunchedEffect(Unit) {
        permissionLauncher.launch(permissions)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Toolbar(
            modifier = Modifier.background(toolbarBackgroundColor()).fillMaxWidth(),
            navigationIcon = painterResource(R.drawable.arrow_back_32),
            onNavigationClick = {
                backHandler?.onBackPressed()
            },
            title = getString3(R.string.toolbar_gallery)
        )

        // weight(1f) gives the error section all the height below the toolbar.
        Box(
            modifier = Modifier.fillMaxWidth()
                .weight(1f)
                .padding(top = 4.dp)
                .background(contentBackgroundColor()),
            contentAlignment = Alignment.TopStart
        ) {
            DataCaseSection(
                modifier = Modifier.fillMaxSize(),
                title = getString3(R.string.datacase_gallery_permission_denied_error),
                actionText = getString3(R.string.datacase_gallery_permission_denied_error_button),
                onAction = {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.parse("package:${activity.packageName}")
                    }

                    try {
                        // Starting the activity can throw, for example when nothing handles the
                        // settings intent, so the exception is caught and the tap does not crash
                        // the screen.
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        // The failure is kept only as an ERROR-level breadcrumb whose message is a
                        // fixed tag plus the exception message, or the tag alone if there is none;
                        // Sentry attaches breadcrumbs to events captured later.
                        val breadcrumb = Breadcrumb()
                        breadcrumb.message = "[demo-player] ".plus(e.message ?: "")
                        breadcrumb.level = SentryLevel.ERROR
                        Sentry.addBreadcrumb(breadcrumb)
                    }
                }
            )
        }
    }
}
