/*
 * Lays out question action buttons in a top-aligned row, starting from the left, and picks the
 * buttons from buttonType. Each button calls only the callback it is handed and does no work of
 * its own, so the caller decides what create, modify and delete do.
 */
package question2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.buttons.iconPairButton
import app.ui.buttons.outlinedButton
import question.ButtonType

@Composable
fun ActionButtons(
    modifier : Modifier = Modifier,
    buttonType: ButtonType,
    onCreate : () -> Unit,
    onModify : () -> Unit,
    onDelete : () -> Unit,
){
    Row (
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        // NONE and any other ButtonType value leave the Row empty, so no callback can be reached.
        when(buttonType){
            ButtonType.NONE -> {}
            // FILLED shows only the answer button, so onModify and onDelete are never used in this
            // state.
            ButtonType.FILLED ->{
                iconPairButton(
                    tag = "question_create_button",
                    text = "답변",
                    onClick = onCreate,
                )
            }
            // OUTLINED shows delete first and then modify, with an 8 dp gap between them. onCreate
            // is not reachable here.
            ButtonType.OUTLINED ->{
                outlinedButton(
                    tag = "question_delete_button",
                    text = "삭제",
                    onClick = onDelete,
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Each tag string names one button, so code that looks buttons up by tag must
                // change if a tag changes.
                iconPairButton(
                    tag = "question_modify_button",
                    text = "수정",
                    onClick = onModify,
                )
            }
            else -> {}
        }
    }
}
