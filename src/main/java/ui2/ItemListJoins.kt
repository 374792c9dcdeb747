package ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.media.MediaSource
import app.question3.QuestionDetailUiModel
import app.question3.QuestionUiModel

// The question card's body names the card's detail in its own words.

internal val QuestionDetailUiModel.images: List<MediaSource> get() = image

/** The lesson or klass the question was asked from is shown ... */
internal val QuestionDetailUiModel.showLink: Boolean get() = isVisibleKlassTarget

/** ... and opens it where the list lets it. */
internal val QuestionDetailUiModel.isLinkEnabled: Boolean get() = isClickableKlassTarget

internal val QuestionUiModel.isEditable: Boolean get() = isShowEditButton

internal val QuestionUiModel.actions: question.ButtonType get() = buttonType

@Composable
internal fun CallDetailScreen(model: QuestionDetailUiModel, onDetailClick: () -> Unit, modifier: Modifier = Modifier) =
    CallDetailContent(modifier = modifier, detail = model, onClickTarget = onDetailClick)

/** The card's body as the card calls it, on the card's own item. */
@Composable
fun QuestionUiModel.renderItem(
    onCreate: (QuestionUiModel) -> Unit,
    onModify: (QuestionUiModel) -> Unit,
    onDelete: (QuestionUiModel) -> Unit,
    onClickKlassRoomLink: (QuestionUiModel) -> Unit,
) = renderItem(this, onCreate, onModify, onDelete, onClickKlassRoomLink)
