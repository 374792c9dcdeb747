/*
 * Centers an error state in the caller's area, passing the state's message, button label and click
 * handler straight to DataCaseSection.
 */
package app.course.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.datacase.DataCaseSection
import course.ui.state.UiState

@Composable
fun CurriculumHeader(modifier: Modifier, uiState: UiState.ErrorState) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        DataCaseSection(text = uiState.message, buttonText = uiState.buttonLabel, onClick = uiState.onClickButton)
    }
}
