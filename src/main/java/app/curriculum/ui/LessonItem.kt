/*
 * Renders one clickable curriculum lesson row from a LessonUIModel. The row has a 4:3 thumbnail
 * with optional completed and play overlays, a text column, and optional attachment and download
 * controls. Every visual choice comes from flags and values on the model, and taps go to the
 * model's onClick and onClickAttachment callbacks. The only local state is a per-row countdown
 * that locks the attachment button for a few seconds after a tap. Download handling is passed to
 * DownloadIcon together with the whole model.
 */
package app.curriculum.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import kotlinx.coroutines.delay
import app.R
import app.lesson.model.LessonUIModel
import app.richtext.StyledText
import app.ui.util.withTestTag
import app.theme.NavigationBarPadding
import app.typography.TextStyleDefaults
import lesson2.QuizConsumption.QuizStatus
import lesson2.VideoConsumption.ProgressStatus

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun LessonItem(modifier: Modifier, lessonUIModel: LessonUIModel) {
    // Remembered so the row's press and ripple state survives recomposition. It is kept separate
    // from the interaction source the attachment button creates below.
    val interactionSource = remember { MutableInteractionSource() }
    // Selection changes only the background colour; click handling is the same for selected and
    // unselected rows.
    val backgroundColor = if (lessonUIModel.isSelected) NavigationBarPadding.selectedBackground() else NavigationBarPadding.itemBackground()
    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(),
                onClick = lessonUIModel.onClick
            )
            .background(backgroundColor)
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Thumbnail
        Box(
            modifier = Modifier.clip(RoundedCornerShape(4.dp)).width(68.dp).aspectRatio(4f / 3f),
        ) {
            // A thumbnail image takes precedence over the icon. When thumbnail is null the model
            // must supply thumbnailIconResId, or the non-null assertion below throws.
            if (lessonUIModel.thumbnail != null) {
                GlideImage(
                    model = lessonUIModel.thumbnail,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Box(
                    modifier = Modifier.background(NavigationBarPadding.placeholderBackground()).fillMaxSize(),
                ) {
                    Icon(
                        painter = painterResource(lessonUIModel.thumbnailIconResId!!),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp).align(Alignment.Center),
                        tint = NavigationBarPadding.highlightColor()
                    )
                }
            }
            // Box stacks its children in declaration order. This translucent overlay therefore
            // covers the thumbnail, and the play icon declared after it is drawn on top when both
            // flags are set.
            if (lessonUIModel.isShowCompleted) {
                Box(
                    modifier = Modifier.fillMaxSize().background(NavigationBarPadding.primaryTextColor().copy(alpha = 0.8f)),
                ) {
                    Icon(
                        painter = painterResource(R.drawable.video_completed_20),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp).align(Alignment.Center),
                        tint = NavigationBarPadding.onOverlayColor()
                    )
                }
            }
            if (lessonUIModel.isShowPlayIcon) {
                Image(
                    painter = painterResource(R.drawable.list_play_20),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).align(Alignment.Center),
                )
            }
        }
        // Content
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            val status = lessonUIModel.status
            // One style is shared by the label, title and description, which differ only in colour
            // and line limits.
            val style = TextStyleDefaults.applyDefaults(
                style = TextStyleDefaults.baseTextStyle()
            )
            // The status label is hidden only for NOT_PLAYED. Any other status shows it, in the
            // highlight colour for COMPLETED or SOLVED and in the secondary colour otherwise.
            if (status != ProgressStatus.NOT_PLAYED) {
                StyledText(
                    text = lessonUIModel.label,
                    color = if (status == ProgressStatus.COMPLETED || status == QuizStatus.SOLVED) {
                        NavigationBarPadding.highlightColor()
                    } else NavigationBarPadding.secondaryTextColor(),
                    style = style,
                )
            }
            // Only the title is capped, at two lines with an ellipsis; the label and description
            // wrap freely.
            StyledText(
                modifier = Modifier.withTestTag("curriculum_lesson_title"),
                text = lessonUIModel.title,
                color = NavigationBarPadding.primaryTextColor(),
                style = style,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            StyledText(
                modifier = Modifier.withTestTag("curriculum_lesson_description"),
                text = lessonUIModel.description,
                color = NavigationBarPadding.secondaryTextColor(),
                style = style,
            )
        }
        if (lessonUIModel.isVisibleAttachmentButton) {
            // Countdown in seconds. 0 means idle and clickable, while any positive value shows the
            // spinner and disables the button. Because it is remembered inside this branch, it
            // starts again at 0 if the button leaves and re-enters composition.
            val downloadState = remember { mutableIntStateOf(0) }
            val attachmentInteractionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .withTestTag("button_curriculum_lesson_attachment_download")
                    .size(32.dp)
                    .clickable(
                        interactionSource = attachmentInteractionSource,
                        indication = rememberRipple(bounded = false),
                        enabled = downloadState.intValue == 0
                    ) {
                        // Starting at 3 gives roughly three seconds of spinner. The loop below
                        // lowers it to 2, 1 and then 0, once per second, after which the icon
                        // comes back and the enabled check lets clicks through again.
                        downloadState.intValue = 3
                        lessonUIModel.onClickAttachment()
                    },
            ) {
                if (downloadState.intValue > 0) {
                    // Keyed on Unit, this effect starts when the spinner branch enters
                    // composition. It is cancelled when the count reaches 0 and the branch leaves,
                    // so each later tap launches a fresh loop.
                    LaunchedEffect(Unit) {
                        // The loop stops on the decrement that reaches 0. It never drives the
                        // count below zero, because it checks the value before each one-second
                        // delay.
                        while (downloadState.intValue > 0) {
                            delay(1000)
                            downloadState.intValue--
                        }
                    }
                    CircularProgressIndicator(
                        modifier = Modifier.fillMaxSize().padding(8.dp),
                        color = NavigationBarPadding.secondaryTextColor(),
                        strokeWidth = 2.dp
                    )
                } else {
                    Icon(
                        painter = painterResource(R.drawable.file_download_32),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        tint = NavigationBarPadding.secondaryTextColor()
                    )
                }
            }
        }
        // Download progress and icon state are handled by DownloadIcon, which receives the whole
        // model rather than individual flags.
        if (lessonUIModel.isVisibleDownloadButton) {
            DownloadIcon(Modifier.size(32.dp), lessonUIModel)
        }
    }
}
