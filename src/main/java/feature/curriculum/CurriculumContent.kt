/*
 * Renders the curriculum error state as a message and a retry button, centred inside a box that
 * takes the caller's modifier.
 */
package feature.curriculum

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.curriculum.CurriculumState
import app.datacase.DataCaseSection

@Composable
internal fun CurriculumContent(
  modifier: Modifier,
  uiState: CurriculumState.Error,
) {
  Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
    // The text, button label and retry action all come from the Error state as given.
    DataCaseSection(
      modifier = Modifier.align(Alignment.Center),
      text = uiState.message,
      buttonText = uiState.buttonLabel,
      onClick = uiState.onClickRetry,
    )
  }
}
