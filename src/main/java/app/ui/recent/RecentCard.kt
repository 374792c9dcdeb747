/*
 * Draws a card for a recently studied class from two UI models. The top row shows the class
 * thumbnail, its title and its progress as a percentage with a bar. The lower panel shows the
 * recent lesson title, or a shimmer while that lesson is loading. A full-width button is labelled
 * by the class's progress status. The card's only outgoing action is the button click, which
 * passes the class model to navigateKlassRoom.
 */
package app.ui.recent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.richtext.StyledText
import app.resource.ResourceProvider
import app.ui.buttons.ActionButton
import app.ui.model.ProgressRateStatus
import app.ui.model.RecentKlassUiModel
import app.ui.model.RecentLessonUiModel
import app.shimmer.Shimmer
import app.typography.LocalQubeTypography
import app.typography.bold
import app.typography.regular
import com.melroren.qube.R
import ui.home.RecentKlassInfo
import ui.theme.LocalQubeColors
import ui.theme.cardBackgroundColor

/**
 * The caller's modifier comes first and the 16dp padding is chained after it, so the padding sits
 * inside whatever size or background the caller sets. navigateKlassRoom gets the same recentKlass
 * instance that was passed in.
 */
@Composable
fun RecentCard(
    modifier: Modifier,
    recentKlass: RecentKlassUiModel,
    recentLessonUiModel: RecentLessonUiModel,
    navigateKlassRoom: (RecentKlassUiModel) -> Unit
) {
    val colors = LocalQubeColors.current
    val typo = LocalQubeTypography.current

    Column(
        modifier = modifier.padding(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The size is set before the clip, so the 4dp rounded corners apply to the fixed
            // 107x60 thumbnail box.
            RecentKlassInfo(
                Modifier
                    .width(107.dp)
                    .height(60.dp)
                    .clip(RoundedCornerShape(4.dp)),
                recentKlass
            )
            Spacer(modifier = Modifier.width(12.dp))
            // The fixed 56dp height, together with SpaceEvenly, spreads the title, the spacer and
            // the progress row evenly down the space beside the thumbnail.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                verticalArrangement = Arrangement.SpaceEvenly
            ) {
                StyledText(
                    text = recentKlass.title,
                    color = colors.shadow,
                    style = typo.span2.bold,
                    maxLine = 2,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // wrapContentWidth keeps the label only as wide as its text, which leaves the
                    // rest of the row to the progress bar. The rate is printed as it is with a
                    // percent sign, so 45 shows as "45%".
                    StyledText(
                        modifier = Modifier.wrapContentWidth(),
                        text = "${recentKlass.progressDecimalRate}%",
                        color = colors.ripple,
                        style = typo.span4.regular
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    // The rate is turned into a Float before it is divided, so 45 gives 0.45 and
                    // the bar fills almost half. If the division used integers, 45 / 100 would
                    // give 0 and the bar would stay empty.
                    LinearProgressIndicator(
                        progress = { recentKlass.progressDecimalRate.toFloat() / 100 },
                        modifier = Modifier.fillMaxWidth(),
                        color = colors.secondary,
                        trackColor = colors.progressTrack
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The clip comes before the background, so the card colour is painted inside the rounded
        // 8dp shape. The padding comes last, so it insets the content and not the background.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(8.dp))
                .background(cardBackgroundColor())
                .padding(12.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(R.drawable.list_play_20), "play_icon",
                    modifier = Modifier.size(20.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                // While the lesson is loading, a 16dp by 280dp shimmer takes the place of the
                // one-line title. This keeps the row at roughly the same height.
                if (recentLessonUiModel.loading.not()) {
                    StyledText(
                        text = recentLessonUiModel.title,
                        color = colors.shadow,
                        style = typo.span3.regular,
                        maxLine = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                } else {
                    Shimmer(modifier = Modifier.height(16.dp).width(280.dp))
                }
            }
            Spacer(modifier = Modifier.height(14.dp))
            // NOT_STARTED and COMPLETED share one label, and IN_PROGRESS gets another. The when is
            // used as an expression, so it must cover every value. Adding a new ProgressRateStatus
            // value will need a branch here before the code compiles.
            val buttonText = when(recentKlass.progressRateStatus) {
                ProgressRateStatus.NOT_STARTED,
                ProgressRateStatus.COMPLETED -> {
                    ResourceProvider.current.getString(R.string.text_main_recently_card_complete_button)
                }
                ProgressRateStatus.IN_PROGRESS -> {
                    ResourceProvider.current.getString(R.string.text_main_recently_card_basic_button)
                }
            }
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = buttonText,
            ){
                // The click passes the class model on unchanged. The lesson model is not passed,
                // so the callback only learns which class was chosen.
                navigateKlassRoom(recentKlass)
            }
        }
    }
}
