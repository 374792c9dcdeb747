/*
 * Builds the feedback screen toolbar: a back arrow that runs onClick, the localized feedback title
 * and a fixed test tag.
 */
package app.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.toolbar2.ToolbarWithSubtitle
import app.ui.util.localizedString
import com.melroren.qube.R

/**
 * Public, unlike the course detail toolbar, and onClick has no default.
 */
@Composable
fun FeedbackToolbar(modifier: Modifier = Modifier, onClick: () -> Unit) =
    ToolbarWithSubtitle(
        modifier = modifier,
        navigationIcon = painterResource(id = R.drawable.arrow_back_32),
        navigationClick = onClick,
        title = localizedString(id = R.string.toolbar_user_feedback),
        testTag = "feedback_toolbar",
    )
