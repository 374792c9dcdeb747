/*
 * Draws one collapsible question entry. A label chip, coloured by the question's `LabelType`, sits
 * next to its author and date, with the content text below. An arrow button sits on the right. The
 * content shows one ellipsized line when `isExpand` is false, and in full when it is true. The
 * composable never changes `isExpand` itself: the arrow just passes the model to `onClick`, and
 * the caller must supply a model with the flag flipped.
 */
package app.ui.question

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.question.model.LabelType
import app.question3.QuestionUiModel
import app.richtext.StyledText
import ui2.renderAuthorDate
import app.ui.labelchip.Chip
import app.ui.labelchip.LabelChipColors
import app.ui.text.TextStyleDefaults
import ui.theme.ThemeDefaults
import app.typography.TypographyProvider
import app.ui.util.testTag
import com.melroren.qube.R

/**
 * `onClick` gets the whole model, so the caller can tell which item to toggle. The default does
 * nothing, so the arrow then has no effect.
 */
@Composable
fun QuestionItem(
    item: QuestionUiModel,
    onClick: (QuestionUiModel) -> Unit = {}
) {
    // The row aligns its children to the top, but the arrow button below overrides this and
    // centres itself vertically.
    Row(verticalAlignment = Alignment.Top) {
        // `weight(1f)` lets the text column take all the width except the 8dp spacer and the 20dp
        // button.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This `when` has no `else`, so each new `LabelType` value needs its own branch
                // here.
                Chip(
                    text = item.label,
                    colors = when (item.type) {
                        // Type1 uses the border colour for the background and the secondary colour
                        // for the text.
                        LabelType.Type1 -> {
                            LabelChipColors(
                                background = ThemeDefaults.defaultTheme.current.border,
                                content = ThemeDefaults.defaultTheme.current.secondary,
                                outline = ThemeDefaults.defaultTheme.current.tint,
                                disabledBackground = ThemeDefaults.defaultTheme.current.surface,
                            )
                        }
                        // Type2 uses the highlight colour for the background and the shadow colour
                        // for the text. Both types share the tint outline and the surface disabled
                        // background.
                        LabelType.Type2 -> {
                            LabelChipColors(
                                background = ThemeDefaults.defaultTheme.current.highlight,
                                content = ThemeDefaults.defaultTheme.current.shadow,
                                outline = ThemeDefaults.defaultTheme.current.tint,
                                disabledBackground = ThemeDefaults.defaultTheme.current.surface,
                            )
                        }
                    },
                    outline = true,
                    modifier = Modifier.testTag("question_label")
                )
                Spacer(Modifier.width(8.dp))
                // `weight(1f)` gives the author and date whatever width the chip and spacer leave
                // on this line.
                renderAuthorDate(Modifier.weight(1f), item.author, item.date)
            }

            Spacer(Modifier.height(12.dp))
            // When collapsed, the content is limited to one line ending in an ellipsis. When
            // expanded, the limit is `Int.MAX_VALUE`, so `Clip` never actually cuts anything.
            StyledText(
                modifier = Modifier.testTag("question_content"),
                text = item.content,
                color = ThemeDefaults.defaultTheme.current.shadow,
                style = TextStyleDefaults.toTextStyle(TypographyProvider.typography.current.paragraph4),
                maxLines = if (item.isExpand) Int.MAX_VALUE else 1,
                overflow = if (item.isExpand) TextOverflow.Clip else TextOverflow.Ellipsis
            )
        }

        Spacer(Modifier.width(8.dp))
        // The button is fixed at 20dp and centred against the whole text column, whatever its
        // height.
        IconButton(
            onClick = { onClick(item) },
            modifier = Modifier.testTag("button_expand_question").size(20.dp).align(Alignment.CenterVertically),
        ) {
            // The arrow points up when the item is expanded and down when it is collapsed, showing
            // which way a tap will toggle.
            Icon(
                painter = if (item.isExpand) painterResource(R.drawable.arrow_top_20) else painterResource(
                    R.drawable.arrow_down_20
                ), contentDescription = "expand"
            )
        }
    }
}
