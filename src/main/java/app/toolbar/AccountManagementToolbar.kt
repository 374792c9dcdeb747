/*
 * Shows the account management toolbar: a back arrow wired to onBack beside a localized title,
 * tagged for UI tests.
 */
package app.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.toolbar2.ToolbarWithSubtitle
import app.ui.util.localizedString
import com.melroren.qube.R

/**
 * onBack defaults to a no-op, so without a handler the arrow still renders but a tap does nothing.
 */
@Composable
fun AccountManagementToolbar(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
) {
    val title = localizedString(id = R.string.toolbar_account_management)
    ToolbarWithSubtitle(
        modifier = modifier,
        navigationIcon = painterResource(id = R.drawable.arrow_back_32),
        navigationClick = onBack,
        title = title,
        testTag = "account_management_toolbar",
    )
}
