/*
 * Draws the loading screen for a video lesson as a centred spinner on black. The uiState parameter
 * is accepted but not read.
 */
package galvavik.video.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import colors.overlayContentColor
import app.player3.PlayerState

/**
 * 동영상 수업 로딩 화면
 */
@Composable
internal fun VideoLessonLoadingScreen(
    modifier: Modifier,
    uiState: PlayerState.Loading
) {
    // A solid black fill is used here, unlike the overlay color used by the ended and error
    // screens.
    Box(
        modifier = modifier
            .background(Color.Black)
    ) {
        // The spinner is fixed at 32dp with a 2dp stroke and uses the overlay content color so it
        // stays visible on black.
        CircularProgressIndicator(
            modifier = Modifier
                .size(32.dp)
                .align(Alignment.Center),
            color = overlayContentColor(),
            strokeWidth = 2.dp
        )
    }
}
