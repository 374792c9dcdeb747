package app.ui.question

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.question.model.LabelType
import app.question3.QuestionUiModel
import app.ui.labelchip.LabelChipColors

// The question row names its label look and chip colours in its own words.

internal val QuestionUiModel.type: LabelType get() = labelType

/** Label chip colours: the outlined look (background, content) and the plain look (outline, disabled background). */
internal fun LabelChipColors(background: Color, content: Color, outline: Color, disabledBackground: Color) =
    LabelChipColors(selectedBackground = background, selectedContent = content, background = outline, content = disabledBackground)

/** The label chip; [outline] picks its outlined look. */
@Composable
internal fun Chip(text: String, colors: LabelChipColors, outline: Boolean, modifier: Modifier = Modifier) =
    app.ui.labelchip.Chip(modifier = modifier, text = text, colors = colors, selected = outline)

/** The row with its expand toggle reporting just the tap. */
@Composable
fun QuestionItem(item: QuestionUiModel, onExpand: () -> Unit) = QuestionItem(item = item, onClick = { onExpand() })
