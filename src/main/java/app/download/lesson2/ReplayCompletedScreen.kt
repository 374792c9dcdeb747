/*
 * Draws the finished state of the lesson player as layers inside one Box, each drawn over the ones
 * declared before it. The layers are the cover image from PlayerState.Ended, an overlay colour, a
 * toolbar whose back arrow goes to the activity's back dispatcher, and centred content. In
 * picture-in-picture the centred content is a fixed two-line message with no controls. Otherwise
 * it is a single replay button that calls the state's onClickReplay.
 */
package app.download.lesson2

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.buttons.ActionButton
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.melroren.qube.R
import pip.isInPictureInPicture
import app.videoplayer.state.PlayerState
import app.richtext.StyledText
import theme.mediaBackgroundColor
import theme.mediaOverlayColor
import theme.onMediaColor
import toolbar.ToolbarWithSubtitle
import typography.bodyTextStyle
import typography.pictureInPictureStyle

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun ReplayCompletedScreen(
    modifier: Modifier,
    uiState: PlayerState.Ended,
) {
    val isInPictureInPicture = isInPictureInPicture()
    // The dispatcher owner lookup can yield null, so the toolbar's back click quietly does nothing
    // when no owner is provided instead of throwing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Crop scales the image to cover the whole box and cuts off the edges that do not fit. The
        // background modifier sits under the image, so that colour shows wherever no image has
        // been painted.
        GlideImage(
            model = uiState.coverImage,
            contentDescription = null,
            modifier = Modifier
                .background(
                    color = mediaBackgroundColor(),
                )
                .fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // This layer is declared after the image and before the toolbar and content, so the
        // overlay colour tints only the cover image.
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .background(mediaOverlayColor())
        )

        ToolbarWithSubtitle(
            modifier = modifier,
            navigationIcon = painterResource(id = R.drawable.arrow_left_32),
            onNavigationClick = { onBackPressedDispatcher?.onBackPressed() },
            color = onMediaColor()
        )

        // BoxScope.align only works on direct children of this Box, and both branches below are
        // such children, so they share one centring modifier.
        val contentModifier = Modifier.align(Alignment.Center)
        if (isInPictureInPicture) {
            StyledText(
                modifier = contentModifier,
                text = "동영상 시청을 완료했어요\n앱으로 돌아가 학습을 계속하세요",
                color = onMediaColor(),
                style = pictureInPictureStyle(bodyTextStyle()),
                textAlign = TextAlign.Center
            )
        } else {
            Row(
                modifier = contentModifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // ActionButton passes a colour into the icon slot as it, and the icon uses it as
                // its tint so that it matches the button's content colour.
                ActionButton(
                    text = "다시보기",
                    onClick = uiState.onClickReplay,
                    icon = {
                        Icon(
                            painter = painterResource(id = R.drawable.replay_20),
                            contentDescription = null,
                            tint = it
                        )
                    },
                    modifier = Modifier
                )
            }
        }
    }
}
