/*
 * Shows the screen's top bar with a title and, when needed, a back arrow whose clicks go to the
 * back-press dispatcher.
 */
package app.login2

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.context.findActivity
import app.toolbar2.ToolbarWithSubtitle
import app.ui.util.testTag
import com.melroren.qube.R

@Composable
fun TopBar(modifier: Modifier = Modifier, title: String, showBackButton: Boolean = false) {

    // Null when no dispatcher owner is provided; the back click then does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    val activity = LocalContext.current.findActivity()

    // Holds the negation of Activity.isTaskRoot, so it is true when this activity is not the first
    // in its task. It is read once and remembered.
    val isTaskRoot = remember { !activity.isTaskRoot }

    // The arrow shows when the caller asks for it or when the activity is not the task root;
    // otherwise the icon is null and no navigation icon is drawn.
    val toolbarNavigationIcon =
        if (showBackButton || isTaskRoot)
            painterResource(R.drawable.arrow_back_32)
        else
            null

    ToolbarWithSubtitle(
        modifier = modifier.testTag("toolbar_email"),
        title = title,
        navigationIcon = toolbarNavigationIcon,
        navigationClick = { onBackPressedDispatcher?.onBackPressed() }
    )
}
