package app.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's modal bottom sheet (the kit's [bottomSheet]), opened fully unless told otherwise; [bottomSheetState] is a SheetState. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QBottomSheet(
    modifier: Modifier = Modifier,
    bottomSheetState: Any? = null,
    limitHeight: Boolean = false,
    skipPartiallyExpanded: Boolean = true,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) = bottomSheet(
    modifier = modifier,
    sheetState = bottomSheetState as? SheetState ?: rememberModalBottomSheetState(skipPartiallyExpanded = skipPartiallyExpanded),
    limitHeight = limitHeight,
    onDismissRequest = onDismissRequest,
    content = content,
)
