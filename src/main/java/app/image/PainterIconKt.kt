package app.image

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Icon
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * 通用图标组件
 * 基础图标组件，特点：
 * - 带默认点击波纹效果
 * - 支持简单点击事件
 */
@Composable
fun PainterIcon(
    modifier: Modifier = Modifier,
    painter: Painter,
    contentDescription: String? = null,
    onClick: () -> Unit = {},
    tint: Color = Color.Unspecified,
    enabled: Boolean = true,
) = Icon(
    painter = painter,
    contentDescription = contentDescription,
    modifier = modifier
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = rememberRipple(),
            enabled = enabled,
            onClickLabel = null,
            role = null,
            onClick = onClick
        ),
    tint = tint
)
