package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.image.GlideImageForSvgOrNormal
import app.richtext.StyledText
import app.typography.TypographyProvider
import app.ui.util.testTag
import ui.theme.ThemeDefaults

/** My page's profile card: the account's name and e-mail, under the tenant's logo and name; empty while [printName] is null. */
@Composable
fun ProfileContent(modifier: Modifier = Modifier, printName: ProfileUiModel?) {
    val colors = ThemeDefaults.defaultTheme.current
    val typography = TypographyProvider.typography.current
    Column(
        modifier = modifier.fillMaxWidth().background(colors.container).padding(24.dp).testTag("my_page_profile"),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        if (printName == null) return@Column
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            if (printName.tenantLogo.isNotEmpty()) {
                GlideImageForSvgOrNormal(modifier = Modifier.size(24.dp), source = printName.tenantLogo)
            }
            StyledText(text = printName.tenantName, color = colors.hint, style = typography.span2)
        }
        StyledText(text = printName.name, color = colors.shadow, style = typography.h5)
        StyledText(text = printName.email, color = colors.divider, style = typography.p2)
    }
}
