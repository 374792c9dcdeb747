/*
 * Draws the loading state of the lesson player. It shows the state's cover image cropped to fill
 * the screen over black, tints it with the overlay colour, and centres a 32 dp progress spinner in
 * the on-media colour on top. It has no toolbar or back handling and does not check
 * picture-in-picture mode.
 */
package app.download.lesson2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import app.videoplayer.state.PlayerState
import theme.mediaOverlayColor
import theme.onMediaColor

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun ReplayLoadingScreen(
    modifier: Modifier,
    uiState: PlayerState.Loading,
) {

    // Black fills the box until the cover image paints, and also covers any area the image leaves
    // empty.
    Box(
        modifier = modifier
            .background(Color.Black)
    ) {
        GlideImage(
            model = uiState.coverImage,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // overlay
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .background(mediaOverlayColor())
        )

        // The spinner is declared last, so it draws above the overlay instead of being tinted by
        // it.
        CircularProgressIndicator(
            modifier = Modifier
                .size(32.dp)
                .align(Alignment.Center),
            strokeWidth = 2.dp,
            color = onMediaColor(),
        )
    }

}
