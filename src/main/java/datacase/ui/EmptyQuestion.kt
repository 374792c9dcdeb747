/*
 * Empty-state section for the question list, with its message and button chosen by the player
 * role.
 */
package datacase.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.datacase.DataCaseSection
import app.player.PlayerRole
import app.ui.util.getString
import com.melroren.qube.R

@Composable
fun EmptyQuestion(
    modifier: Modifier,
    role: PlayerRole = PlayerRole.PLAYER,
    showExpandAction: Boolean = false,
    onClickAction: () -> Unit = {}
) {
    DataCaseSection(
        modifier = modifier.fillMaxSize().background(backgroundColor()),
        message = if (role == PlayerRole.PLAYER) R.string.datacase_question_empty_message.getString() else "등록된 질문이 없어요.",
        buttonText = if (role == PlayerRole.PLAYER) {
            if (showExpandAction) R.string.datacase_question_empty_action.getString() else R.string.datacase_my_question_empty_button.getString()
        } else null,
        onRetry = onClickAction
    )
}
