/*
 * Passes url to showUrl and calls onDismissRequest on any received sheet state, ignoring its
 * value.
 */
package app.url.sheet

import androidx.compose.runtime.Composable
import app.galvavik.bottomsheet.OnReceivedBottomSheetState
import compose.support.showUrl

@Composable
fun UrlBottomSheet(url: String, onDismissRequest: () -> Unit) {
    OnReceivedBottomSheetState { _ -> onDismissRequest() }
    showUrl(url)
}
