/*
 * Renders a screen for an unsupported lesson: a toolbar with a back arrow and, once the view model
 * supplies a state, a centered description and action button. The view model comes from Hilt, and
 * two effects that run once collect its event flows. One turns each dialog event into a
 * store-listing intent for this app's package. The other opens each emitted URL in an ACTION_VIEW
 * intent. While dialogStateFlow holds null, only the toolbar is shown.
 */
package unsupported.lesson.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.alertdialog.registerEvent
import app.richtext.StyledText
import app.toolbar2.ToolbarWithSubtitle
import app.ui.buttons.ActionButton
import app.ui.util.testTag
import com.melroren.qube.R
import com.melroren.qube.feature.galvavik.content.unsupported.UnsupportedLessonViewModel

@Composable
fun UnsupportedLessonScreen(
    modifier: Modifier = Modifier,
) {
    val viewModel: UnsupportedLessonViewModel = hiltViewModel()
    viewModel.registerEvent()

    val context = LocalContext.current
    // Reading value here makes the screen recompose on every new state emitted by dialogStateFlow.
    val dialogState = viewModel.dialogStateFlow.collectAsState().value
    // This is null when no back-press owner is provided, and the toolbar's back click then does
    // nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Keying on Unit starts the collector once; it is cancelled only when the screen leaves
    // composition, not on recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.dialogEventsFlow.collect {
            // Opens the store listing, falling back to the web page when no store app can handle it
            val appPackageName: String = context.packageName
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName"),
                    ),
                )
            } catch (_: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"),
                    ),
                )
            }
        }
    }
    LaunchedEffect(key1 = Unit) {
        viewModel.navigationEventsFlow.collect { url ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Each emitted string is parsed as-is into the intent, so it must already carry its
            // own scheme.
            context.startActivity(intent)
        }
    }

    // The Box lets the toolbar pin to the top while the content column is centered independently.
    Box(
        modifier = modifier.background(color = NavigationBarPadding.backgroundColor()),
    ) {
        ToolbarWithSubtitle(
            modifier = Modifier.testTag("klass_room_content_unsupported_toolbar").fillMaxWidth().align(Alignment.TopStart),
            navigationIcon = painterResource(id = R.drawable.arrow_left_32),
            navigationClick = { backDispatcher?.onBackPressed() },
            tint = NavigationBarPadding.textColor(),
        )
        // Inside let, dialogState is smart-cast to non-null because it is a local val.
        dialogState?.let {
            Column(
                modifier = Modifier.align(Alignment.Center).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                StyledText(
                    Modifier.testTag("klass_room_content_unsupported_description"),
                    text = dialogState.description,
                    color = NavigationBarPadding.textColor(),
                    style = TextStyleDefaults.defaultStyle(TextStyleDefaults.typography()),
                    maxLines = 3,
                )
                ActionButton(
                    text = dialogState.buttonLabel,
                    testTag = "klass_room_content_unsupported_button",
                    onClick = dialogState.onClick,
                )
            }
        }
    }
}
