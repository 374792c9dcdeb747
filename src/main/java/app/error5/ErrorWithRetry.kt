package app.error5

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import datacase.ui.ErrorView

/** A failed load: the app's error case for [throwable], whose button runs [onClickRetry]. */
@Composable
fun ErrorWithRetry(modifier: Modifier = Modifier, throwable: Throwable, onClickRetry: () -> Unit) =
    ErrorView(modifier = modifier, contentPadding = PaddingValues(), error = throwable, onRetry = onClickRetry)
