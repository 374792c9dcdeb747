/*
 * Draws a static touch hint: a full-width row holding a 20dp icon, a 4dp gap and the hint text,
 * with a 12dp spacer placed after the row.
 */
package app.tracklist

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melroren.qube.R

/**
 * 터치 가이드 UI.
 * 아이콘과 "안 본 구간을 터치하여 재생할 수 있어요" 텍스트로 구성된다.
 */
@Composable
internal fun GuideContent() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.touch_guide_20),
            contentDescription = "play_track",
            modifier = Modifier.size(20.dp),
        )
        // This gap keeps the icon from touching the hint text.
        Spacer(modifier = Modifier.width(4.dp))
        StyledText(
            text = "안 본 구간을 터치하여 재생할 수 있어요",
            color = ColorSource.span4(),
            style = QubeTypography.bodyStyle().emphasized(),
        )
    }
    // This spacer sits outside the Row, so it adds space after the hint rather than widening the
    // row.
    Spacer(modifier = Modifier.height(12.dp))
}
