/*
 * Groups the sheet state and focus handles that QuestionSheetScreen passes to its content, plus an
 * expanded flag.
 */
package question.bottomsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

@OptIn(ExperimentalMaterial3Api::class)
class ScreenState (
    val sheetState: SheetState,
    val focusRequester: FocusRequester,
    val focusManager: FocusManager
){
    /**
     * Observable Compose state, starting collapsed.
     */
    val expanded = mutableStateOf(false)
}
