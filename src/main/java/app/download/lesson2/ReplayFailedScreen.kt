/*
 * Draws the error state of the lesson player: an overlay-coloured backdrop, the same back-arrow
 * toolbar as the other replay screens, and a centred column of content. No cover image is drawn
 * here, so the overlay colour alone fills the box. In picture-in-picture the column holds only a
 * fixed two-line message. Otherwise it shows the state's own message and, optionally, a secondary
 * button built from the state's label and handler.
 */
package app.download.lesson2

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import buttons.SecondaryActionButton
import com.melroren.qube.R
import pip.isInPictureInPicture
import app.videoplayer.state.PlayerState
import app.richtext.StyledText
import theme.mediaOverlayColor
import theme.onMediaColor
import toolbar.ToolbarWithSubtitle
import typography.bodyTextStyle
import typography.pictureInPictureStyle

@Composable
internal fun ReplayFailedScreen(
    modifier: Modifier,
    uiState: PlayerState.Error,
) {
    val isInPictureInPicture = isInPictureInPicture()
    // The owner lookup can yield null, and in that case the back arrow does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Box(modifier = modifier) {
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

        // The column takes the full width so centred text can wrap across the screen.
        // wrapContentHeight sizes it to its children, and align then centres that block vertically
        // in the Box.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // In picture-in-picture the state's message, label and handler are ignored.
            if (isInPictureInPicture) {
                StyledText(
                    text = "동영상을 재생할 수 없어요\n앱으로 돌아가 원인을 확인해 주세요",
                    color = onMediaColor(),
                    style = pictureInPictureStyle(bodyTextStyle()),
                    textAlign = TextAlign.Center
                )
            } else {
                StyledText(
                    text = uiState.message,
                    color = onMediaColor(),
                    style = bodyTextStyle(),
                    textAlign = TextAlign.Center
                )

                // The action button is shown only when both a label and a handler are present
                val buttonLabel = uiState.buttonLabel
                // The label and handler are read into locals first so each null check can
                // smart-cast the value to non-null. For example, a label with a null onClick
                // produces no button and leaves only the message.
                if (buttonLabel != null) {
                    val onClick = uiState.onClick
                    if (onClick != null) {
                        SecondaryActionButton(
                            text = buttonLabel,
                            onClick = onClick
                        )
                    }
                }
            }
        }
    }
}
