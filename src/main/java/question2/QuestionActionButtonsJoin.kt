package question2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import question.ButtonType

/** The card's action buttons under the names the card's body passes. */
@Composable
fun QuestionActionButtons(modifier: Modifier = Modifier, item: ButtonType, onClickCreate: () -> Unit, onClickEdit: () -> Unit, onClickDelete: () -> Unit) =
    ActionButtons(modifier = modifier, buttonType = item, onCreate = onClickCreate, onModify = onClickEdit, onDelete = onClickDelete)
