/*
 * Renders a BoardDetailState.Error. A toolbar with a back icon sits above a centered section that
 * shows the state's message, with a button wired to its onClickButton.
 */
package app.ui.screen

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.datacase.DataCaseSection
import app.toolbar2.ToolbarWithSubtitle
import board.BoardDetailState
import com.melroren.qube.R

@Composable
internal fun EditingScreen(uiState: BoardDetailState.Error) {
    // This is null when no back dispatcher owner is in composition. In that case the safe call
    // below makes the back icon do nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Column {
        ToolbarWithSubtitle(
            navigationIcon = painterResource(id = R.drawable.arrow_back_32),
            navigationClick = { onBackPressedDispatcher?.onBackPressed() }
        )
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.Center
        ) {
            DataCaseSection(
                text = uiState.message,
                buttonText = uiState.buttonLabel,
                onClick = uiState.onClickButton
            )
        }
    }
}
