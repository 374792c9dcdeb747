/*
 * Draws the screen shown when a video lesson has ended. It layers a cropped cover image, a
 * full-size overlay, and one centred ended-state view. Which view appears depends on the lesson's
 * completion flag and on picture-in-picture mode.
 */
package galvavik.video.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.ui.util.isInPictureInPictureMode
import colors.imageBackgroundColor
import colors.overlayColor
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import ended.ChapterEndedButtons
import ended.ChapterEndedScreen
import ended.LessonEndedInPip
import app.player3.PlayerState
import state.LocalKlassRoomStateHolder

/**
 * 동영상 수업 완료 화면
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun VideoLessonEndedScreen(
    modifier: Modifier,
    uiState: PlayerState.Ended
) {
    val stateHolder = LocalKlassRoomStateHolder.current
    val isInPiP = isInPictureInPictureMode()

    // Keyed on Unit, so retryEvents gets one signal each time this screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        stateHolder.retryEvents.tryEmit(Unit)
    }

    Box(modifier = modifier) {
        // The background color is drawn under the image, so it shows wherever the cover is missing
        // or still loading.
        GlideImage(
            model = uiState.coverImage,
            contentDescription = null,
            modifier = Modifier
                .background(imageBackgroundColor())
                .fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Drawn after the image so the overlay tints it and keeps the centred content readable.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(overlayColor())
        )

        // 화면 중앙: 상태에 따른 완료 화면
        val contentModifier = Modifier
            .align(Alignment.Center)
            .fillMaxSize()
        // The branches are checked in order, so completion wins even in picture-in-picture. For
        // example, isCompleted true in PiP shows ChapterEndedScreen, and isCompleted false in PiP
        // shows LessonEndedInPip.
        when {
            uiState.isCompleted -> ChapterEndedScreen(modifier = contentModifier, uiState = uiState)
            !isInPiP -> ChapterEndedButtons(modifier = contentModifier, uiState = uiState)
            isInPiP -> LessonEndedInPip(modifier = contentModifier, uiState = uiState)
        }
    }
}
