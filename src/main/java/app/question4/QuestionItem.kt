/*
 * Draws one question card: a header that is always shown, and a body that appears only while the
 * item's isExpand flag is set. Tapping the card or the header calls onExpand with the item, but
 * nothing here changes isExpand. The caller must supply an updated item for the body to open or
 * close.
 */
package app.question4

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.question.QuestionItem
import app.ui.util.testTag
import ui2.renderItem
import app.question3.QuestionUiModel

@Composable
fun Content(
    modifier: Modifier = Modifier,
    item: QuestionUiModel,
    onExpand: (QuestionUiModel) -> Unit,
    onCreate: (QuestionUiModel) -> Unit,
    onModify: (QuestionUiModel) -> Unit,
    onDelete: (QuestionUiModel) -> Unit,
    onClickKlassRoomLink: (QuestionUiModel) -> Unit,
) {
    // The whole card is a tap target with a ripple. The interaction source is remembered so it
    // survives recomposition.
    Column(
        modifier = modifier
            .testTag("question_item")
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(),
                onClick = { onExpand(item) },
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        QuestionItem(
            item = item,
            onExpand = { onExpand(item) },
        )
        // Opening and closing each take 300 ms, changing height while fading.
        AnimatedVisibility(
            visible = item.isExpand,
            enter = expandVertically(tween(300)) + fadeIn(tween(300)),
            exit = shrinkVertically(tween(300)) + fadeOut(tween(300)),
        ) {
            // Create, modify and delete forward whatever item renderItem passes them. The
            // classroom-link callback always receives this card's item.
            item.renderItem(
                onCreate = { onCreate(it) },
                onModify = { onModify(it) },
                onDelete = { onDelete(it) },
                onClickKlassRoomLink = { onClickKlassRoomLink(item) },
            )
        }
    }
}
