/*
 * Shows one answer as a rounded card: the styled answer text, any attached images, and a footer
 * with the author and date split by a short vertical line. All text uses the theme's hint color
 * and the current typography, read once at the top and shared by every child. Each call draws only
 * what the passed AnswerUiModel holds and keeps no state of its own.
 */
package app.answer

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import app.richtext.StyledText
import app.question3.AnswerUiModel
import questionimages.QuestionImageRow
import ui.color.dividerColor
import ui.text.toBodyStyle
import ui.text.toCaptionStyle
import ui.theme.ThemeDefaults
import ui.typography.LocalTypography

@Composable
fun showAnswer(
    modifier: Modifier = Modifier,
    answer: AnswerUiModel,
) {
    val colors = ThemeDefaults.current
    val typography = LocalTypography.current

    // The modifier order matters: padding comes first, so the 12dp top gap sits outside the card.
    // Clip comes before background, so the border-colored fill takes the 4dp rounded shape.
    Column(
        modifier = modifier
            .padding(top = 12.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(colors.border),
    ) {
        StyledText(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            text = answer.content,
            color = colors.hint,
            style = typography.paragraph4.toBodyStyle()
        )

        // This fixed 12dp gap keeps the images or the footer from touching the answer text.
        Spacer(modifier = Modifier.height(12.dp))

        // The image row is left out when the answer has no images, so no empty 12dp-padded row
        // takes up space.
        if (answer.image.isNotEmpty()) {
            QuestionImageRow(
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                images = answer.image,
            )
        }

        // Only this row has bottom padding, so the 16dp bottom inset belongs to the footer.
        Row(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        ) {
            StyledText(text = answer.author, color = colors.hint, style = typography.span4.toCaptionStyle())

            // This inner row centers the separator and the date vertically, so the 12dp line lines
            // up with the caption text.
            Row(
                modifier = Modifier.fillMaxHeight().wrapContentWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The color is resolved here in the composable scope, and the draw lambda below
                // captures it.
                val lineColor = dividerColor()
                // Thin vertical separator between author and date
                Canvas(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .height(12.dp)
                        .width(1.dp)
                ) {
                    val strokeWidth = 1.dp.toPx()
                    // The line is drawn at x equal to half of 1dp, with a 1dp stroke, so it fills
                    // the 1dp-wide canvas exactly. At density 3, for example, x is 1.5px and the
                    // 3px stroke covers 0 to 3px, from the top of the canvas to its 12dp height.
                    drawLine(
                        color = lineColor,
                        start = Offset(1.dp.toPx() / 2, 0f),
                        end = Offset(1.dp.toPx() / 2, size.height),
                        strokeWidth = strokeWidth,
                    )
                }

                StyledText(text = answer.date, color = colors.hint, style = typography.span4.toCaptionStyle())
            }
        }
    }
}
