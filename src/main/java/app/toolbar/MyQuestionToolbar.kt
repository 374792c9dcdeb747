/*
 * Shows the my question toolbar: a back arrow wired to onBack beside a localized title, tagged for
 * UI tests.
 */
package app.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.toolbar2.ToolbarWithSubtitle
import app.ui.util.localizedString
import com.melroren.qube.R

/**
 * With the default no-op onBack, the arrow renders but a tap does nothing.
 */
@Composable
fun MyQuestionToolbar(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
) {
    val title = localizedString(id = R.string.toolbar_my_question)
    ToolbarWithSubtitle(
        modifier = modifier,
        navigationIcon = painterResource(id = R.drawable.arrow_back_32),
        navigationClick = onBack,
        title = title,
        testTag = "my_question_toolbar",
    )
}
