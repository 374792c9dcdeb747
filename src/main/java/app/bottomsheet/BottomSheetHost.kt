package app.bottomsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/**
 * Displays the items of [data] in a bottom sheet
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetHost(
    data: BottomSheetData,
    onDismissRequest: () -> Unit
) {


    bottomSheet(
        onDismissRequest = onDismissRequest
    ) {
        // The same dismiss callback goes to both the sheet and its rows.
        BottomSheetContent(data,onDismissRequest)

    }
}
