/*
 * Renders the caller's header above an error state that shows a generic error message and a retry
 * button in the remaining space. A click on the button goes straight to onClickRetry, and nothing
 * here calls it directly.
 */
package app.stickyheader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.datacase.DataCaseSection
import app.ui.util.getStringOrEmpty
import com.melroren.qube.R

@Composable
fun ErrorContent(
    header: @Composable () -> Unit,
    onClickRetry: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        header()

        // The Box fills only the height left under the header, so the message and button are
        // centered in that area.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Both texts are read from string resources through getStringOrEmpty, and onClickRetry
            // is passed on unchanged as the button's handler.
            DataCaseSection(
                message = getStringOrEmpty(R.string.datacase_unknown_error_message),
                buttonText = getStringOrEmpty(R.string.datacase_error_button),
                onClickButton = onClickRetry,
            )
        }
    }
}
