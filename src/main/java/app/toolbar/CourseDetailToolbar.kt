/*
 * Builds the course detail toolbar from a back arrow that calls onClick, the
 * toolbar_package_detail string as title and a fixed test tag.
 */
package app.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.toolbar2.ToolbarWithSubtitle
import app.ui.util.localizedString
import com.melroren.qube.R

/**
 * onClick has no default, so every caller must supply the back action.
 */
@Composable
internal fun CourseDetailToolbar(modifier: Modifier = Modifier, onClick: () -> Unit) =
    ToolbarWithSubtitle(
        title = localizedString(id = R.string.toolbar_package_detail),
        modifier = modifier,
        navigationIcon = painterResource(id = R.drawable.arrow_back_32),
        navigationClick = onClick,
        testTag = "course_detail_toolbar",
    )
