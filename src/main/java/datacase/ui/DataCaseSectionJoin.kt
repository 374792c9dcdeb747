package datacase.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A data case whose text is given as `message` and whose button retries. */
@Composable
internal fun DataCaseSection(modifier: Modifier = Modifier, message: String, buttonText: String?, onRetry: () -> Unit) =
    app.datacase.DataCaseSection(modifier = modifier, text = message, buttonText = buttonText, onClick = onRetry)
