package app.chip

import androidx.compose.runtime.mutableStateOf

class ExpandedState(
  // Not used by the state itself.
  seed: Int = 0
) {

  /**
   * Starts expanded, so a new chip shows its label until collapsed.
   */
  val expanded = mutableStateOf(true)
}
