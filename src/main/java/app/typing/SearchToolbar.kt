package app.typing

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.image.GlideImageForSvgOrNormal
import com.melroren.qube.R

/** The home toolbar: the tenant's logo (its dark version in the dark theme) and a settings icon. */
@Composable
fun SearchToolbar(
    modifier: Modifier = Modifier,
    logoUrl: String,
    darkUrl: String,
    onSettingsClick: () -> Unit,
) {
    Row(modifier = modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        GlideImageForSvgOrNormal(
            modifier = Modifier.height(24.dp).weight(1f).testTag("home_toolbar_logo"),
            source = if (isSystemInDarkTheme()) darkUrl else logoUrl,
            alignment = Alignment.CenterStart,
        )
        Image(
            painter = painterResource(R.drawable.setting_32),
            contentDescription = "setting",
            modifier = Modifier.size(32.dp).clickable(onClick = onSettingsClick).testTag("home_toolbar_setting"),
        )
    }
}
