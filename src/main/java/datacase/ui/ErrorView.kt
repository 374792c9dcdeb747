/*
 * Shows a centred error section with a retry button for a failed load, inside the given content
 * padding. The thrown error picks the message. An unknown-host failure gets the network-error
 * text, and anything else gets the unknown-error text.
 */
package datacase.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.alertdialog.ResourceProvider as LocalResourceProvider
import app.datacase.DataCaseSection
import com.melroren.qube.R
import java.net.UnknownHostException

@Composable
fun ErrorView(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    error: Throwable,
    onRetry: () -> Unit
) {
    // Only UnknownHostException counts as a network error. Other failures, such as a socket
    // timeout, fall through to the unknown-error message.
    val isNetworkError = error is UnknownHostException

    Box(
        modifier = modifier.padding(contentPadding),
        contentAlignment = Alignment.Center
    ) {
        DataCaseSection(
            text = if (isNetworkError) LocalResourceProvider.current.getString(R.string.datacase_network_error_message) else LocalResourceProvider.current.getString(R.string.datacase_unknown_error_message),
            buttonText = if (isNetworkError) LocalResourceProvider.current.getString(R.string.datacase_error_button) else LocalResourceProvider.current.getString(R.string.datacase_error_button),
            onClick = onRetry,
            testTag = "data_case_error"
        )
    }
}
