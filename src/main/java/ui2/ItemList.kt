/*
 * Renders the body of one question item: a loading indicator while its detail loads, otherwise a
 * column of optional sections. Each section appears only when its detail data calls for it:
 * images, then a link, then an answer, then action buttons for editable items. Every callback
 * receives the whole item rather than just its detail.
 */
package ui2

import question2.QuestionActionButtons
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.answer.showAnswer
import datacase.ui.DataCaseLoading
import app.question3.QuestionUiModel
import questionimages.QuestionImageRow

@Composable
fun renderItem(
    item: QuestionUiModel,
    onCreate: (QuestionUiModel) -> Unit,
    onModify: (QuestionUiModel) -> Unit,
    onDelete: (QuestionUiModel) -> Unit,
    onClickKlassRoomLink: (QuestionUiModel) -> Unit
) {
    item.detail.let { detail ->
        if (detail.isLoading) {
            // While loading, nothing else is drawn; the sections below appear only once isLoading
            // is false.
            DataCaseLoading()
        } else {
            Column {
                if (detail.images.isNotEmpty()) {
                    QuestionImageRow(
                        images = detail.images,
                        modifier = Modifier.fillMaxWidth().padding(top = 12.dp)
                    )
                }

                if (detail.showLink) {
                    CallDetailScreen(
                        model = item.detail,
                        onDetailClick = {
                            if (item.detail.isLinkEnabled) {
                                // A tap on a link that is shown but not enabled does nothing.
                                onClickKlassRoomLink(item)
                            }
                        },
                        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                    )
                }

                // A null answer skips this section entirely.
                detail.answer?.let { answer ->
                    showAnswer(
                        answer = answer,
                        modifier = Modifier.padding(top = 12.dp).fillMaxWidth()
                    )
                }

                // The buttons receive item.actions, and each button passes the full item back to
                // its own callback.
                if (item.isEditable) {
                    QuestionActionButtons(
                        modifier = Modifier.padding(top = 12.dp).fillMaxWidth(),
                        item = item.actions,
                        onClickCreate = { onCreate(item) },
                        onClickEdit = { onModify(item) },
                        onClickDelete = { onDelete(item) }
                    )
                }
            }
        }
    }
}
