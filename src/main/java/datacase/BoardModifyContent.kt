package datacase

import androidx.compose.runtime.Composable

/** The edit-post screen's loading and error content under the names the screen calls. */
@Composable
fun DataCaseErrorContent() = Content()

@Composable
fun DataCaseLoadingContent() = LoadingContent()
