/*
 * Draws the chapter-ended controls: a back toolbar pinned to the top and, centred in the same Box,
 * a row of two ChapterButtons for replay and next lesson. Both button actions come from the
 * PlayerState.Ended value, so this composable holds no state of its own. The back arrow forwards
 * to the activity's back dispatcher.
 */
package ended

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import appbar.Toolbar
import button.ChapterButton
import colors.foregroundColor
import com.melroren.qube.R
import app.player3.PlayerState
import uiutil.getStringOrEmpty

@Composable
fun ChapterEndedButtons(modifier: Modifier = Modifier, uiState: PlayerState.Ended) {
    // Null when no dispatcher owner is provided; the safe call in onBack then makes the arrow do
    // nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Toolbar(
            modifier = Modifier.align(Alignment.TopStart).fillMaxWidth(),
            painter = painterResource(id = R.drawable.arrow_left_32),
            onBack = { onBackPressedDispatcher?.onBackPressed() },
            tint = foregroundColor(),
        )

        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            ChapterButton(
                modifier = Modifier,
                text = getStringOrEmpty(R.string.button_replay),
                onClick = { uiState.onClickReplay() },
                testTag = "button_replay",
                icon = ChapterEndedIcons.replayIcon,
            )

            // Replay wraps its call in a new lambda, while this button takes uiState.onClickNext
            // itself as the click handler.
            ChapterButton(
                modifier = Modifier,
                text = getStringOrEmpty(R.string.button_next_lesson),
                onClick = uiState.onClickNext,
                testTag = "button_next_lesson",
                icon = ChapterEndedIcons.nextIcon,
            )
        }
    }
}
