package button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.ui.theme2.ButtonColors
import app.ui.theme2.ContentPadding
import app.ui.theme2.ThemeTypography

/**
 * The one button every styled button draws with: a rounded fill, optional icons around the text,
 * [iconSpacing] dp between them. It shows [label] when given, else [text]; a disabled button
 * ignores taps.
 */
@Composable
fun coreButton(
    modifier: Modifier,
    text: String,
    enabled: Boolean,
    color: ButtonColors,
    size: ContentPadding,
    typo: ThemeTypography,
    leadingIcon: (@Composable RowScope.() -> Unit)?,
    trailingIcon: (@Composable RowScope.() -> Unit)?,
    iconSpacing: Int,
    onClick: () -> Unit,
    label: String?,
) {
    val contentColor = if (enabled) color.contentColor else color.disabledContentColor
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = 40.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(if (enabled) color.containerColor else color.disabledContainerColor)
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
            .padding(size.contentPadding)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(iconSpacing.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            leadingIcon?.invoke(this)
            Text(text = label ?: text, style = typo.typography, color = contentColor)
            trailingIcon?.invoke(this)
        }
    }
}
