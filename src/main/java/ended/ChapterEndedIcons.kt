/*
 * Holds two composable icon slots, replay and next, each drawing a drawable resource tinted with
 * the Color the caller passes in; contentDescription is null, so accessibility services treat both
 * as decorative.
 */
package ended

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.melroren.qube.R

object ChapterEndedIcons {
    val replayIcon: @Composable (Color) -> Unit = { color ->
        Icon(
            painter = painterResource(id = R.drawable.replay_20),
            contentDescription = null,
            tint = color,
        )
    }

    val nextIcon: @Composable (Color) -> Unit = { color ->
        Icon(
            painter = painterResource(id = R.drawable.next_vedio_20),
            contentDescription = null,
            tint = color,
        )
    }
}
