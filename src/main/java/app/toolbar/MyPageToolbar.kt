/*
 * Builds the my page toolbar, which has no back arrow and instead puts a settings icon in the
 * first action slot.
 */
package app.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.toolbar2.ToolbarWithSubtitle
import app.ui.util.localizedString
import com.melroren.qube.R

/**
 * onClick is bound to firstClick, so it fires from the settings icon, not from navigation.
 */
@Composable
fun MyPageToolbar(modifier: Modifier = Modifier, onClick: () -> Unit) =
    ToolbarWithSubtitle(
        modifier = modifier,
        firstIcon = painterResource(id = R.drawable.setting_32),
        firstClick = onClick,
        title = localizedString(id = R.string.toolbar_my_page),
        testTag = "my_page_toolbar",
    )
