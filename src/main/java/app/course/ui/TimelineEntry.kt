/*
 * Renders one timeline entry as a column: a date range, a title, an optional row with a subtitle
 * and a linear bar, and an optional progress card. When a ProgressUiModel is given, the card shows
 * a circular indicator with rate text, a summary and an optional support message. The ordinal of
 * the model's state picks the card's background and text colors. isHighlighted only switches the
 * subtitle and linear bar between the active and inactive colors.
 */
package app.course.ui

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import app.richtext.StyledText
import course.ui.state.ProgressUiModel
import ui.theme.ThemeDefaults
import app.typography.TypographyProvider

/**
 * 날짜 범위, 제목, 진행률 정보를 타임라인 카드 형태로 그려줍니다.
 *
 * @param modifier 컨테이너에 적용할 Modifier.
 * @param startDate 시작일 텍스트.
 * @param endDate 종료일 텍스트.
 * @param progressPercent 진행률(%); null이면 진행 바를 생략.
 * @param subtitle 부제 텍스트; null이면 생략.
 * @param title 회차 제목.
 * @param progress 코스 진행 정보; null이면 카드를 생략.
 * @param isHighlighted 선택된 엔트리인지 여부.
 */
@Composable
internal fun drawEntry(
    modifier: Modifier = Modifier,
    startDate: String,
    endDate: String,
    progressPercent: Float?,
    subtitle: String?,
    title: String,
    progress: ProgressUiModel?,
    isHighlighted: Boolean,
) {
    Column(modifier = modifier) {
        // The two date strings are shown exactly as given, joined by " ~ " with no formatting or
        // parsing.
        StyledText(
            text = "$startDate ~ $endDate",
            color = NavigationBarPadding.highlightColor(),
            style = TextStyleDefaults.bodyStyle(),
        )
        Spacer(modifier = Modifier.height(4.dp))
        StyledText(
            text = title,
            color = NavigationBarPadding.titleColor(),
            style = TextStyleDefaults.styled(TypographyProvider.getTypography().paragraph_2),
        )

        // The 16dp gap and the row appear only when subtitle or progressPercent is non-null, so an
        // entry with neither adds no empty space under the title.
        if (progressPercent != null || subtitle != null) {
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                subtitle?.let {
                    StyledText(
                        text = it,
                        color = if (isHighlighted) NavigationBarPadding.activeColor() else NavigationBarPadding.inactiveColor(),
                        style = TextStyleDefaults.styled(TextStyleDefaults.bodyStyle()),
                    )
                }
                // progressPercent is on a 0 to 100 scale and is divided by 100 to get the
                // indicator's fraction; for example, 45f gives 0.45.
                progressPercent?.let { percent ->
                    LinearProgressIndicator(
                        progress = (percent / 100f),
                        modifier = Modifier,
                        color = if (isHighlighted) NavigationBarPadding.activeColor() else NavigationBarPadding.inactiveColor(),
                        trackColor = ThemeDefaults.defaultTheme.current.ripple.copy(alpha = 0.1f),
                    )
                }
            }
        }

        // The whole card, including its 8dp top gap, is skipped when progress is null.
        progress?.let {
            Spacer(modifier = Modifier.height(8.dp))
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clip(
                            RoundedCornerShape(8.dp),
                        ).background(
                            // 진행 상태(enum 순서)별 카드 배경색
                            when (it.state.ordinal) {
                                // Only ordinal 2 gets the accent background; every other ordinal,
                                // including any above 3, uses the plain card color.
                                2 -> NavigationBarPadding.cardAccentColor()
                                else -> NavigationBarPadding.cardColor()
                            },
                        ).padding(12.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // progressRate is passed through unscaled, unlike progressPercent above, and
                    // the lambda form reads it when the indicator draws.
                    CircularProgressIndicator(
                        progress = { it.progressRate },
                        modifier = Modifier.size(20.dp),
                        color = NavigationBarPadding.activeColor(),
                        strokeWidth = 5.dp,
                        trackColor = NavigationBarPadding.trackColor(),
                        strokeCap = StrokeCap.Round,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    StyledText(
                        text = it.progressRateText,
                        color =
                            when (it.state.ordinal) {
                                0 -> NavigationBarPadding.neutralColor()
                                1 -> NavigationBarPadding.activeColor()
                                2 -> NavigationBarPadding.highlightColor()
                                3 -> NavigationBarPadding.inactiveColor()
                                else -> throw NoWhenBranchMatchedException()
                            },
                        style = TextStyleDefaults.styled(TextStyleDefaults.bodyStyle()),
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                StyledText(
                    text = it.summary,
                    color =
                        when (it.state.ordinal) {
                            0 -> NavigationBarPadding.neutralColor()
                            1 -> NavigationBarPadding.neutralColor()
                            2 -> NavigationBarPadding.highlightColor()
                            3 -> NavigationBarPadding.inactiveColor()
                            else -> throw NoWhenBranchMatchedException()
                        },
                    style = TextStyleDefaults.styled(TextStyleDefaults.bodyStyle()),
                )
                // The support line and its 4dp gap appear only when supportMessage is non-null,
                // and the line always uses the neutral color whatever the state.
                if (it.supportMessage != null) {
                    Spacer(modifier = Modifier.height(4.dp))
                    StyledText(
                        text = it.supportMessage,
                        color = NavigationBarPadding.neutralColor(),
                        style = TextStyleDefaults.bodyStyle(),
                    )
                }
            }
        }
    }
}
