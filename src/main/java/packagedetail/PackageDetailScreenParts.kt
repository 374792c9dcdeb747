package packagedetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.datacase.DataCaseSection
import packagecontent.PackageErrorState as PackageError
import packagedetail.ui.PackageDetailGrid

/** The skeleton grid shown while the package loads. */
@Composable
fun LoadingSkeleton(modifier: Modifier = Modifier, contentPadding: PaddingValues) =
    PackageDetailGrid(modifier = modifier, header = { Box(Modifier.padding(contentPadding)) })

/** The retry button's text of a failed load. */
val PackageError.showRetry: String get() = buttonText

/** A failed load: its message and a retry button. */
@Composable
fun PackageErrorState(modifier: Modifier = Modifier, message: String, showRetry: String, onRetry: () -> Unit) =
    DataCaseSection(modifier = modifier, text = message, buttonText = showRetry, onClick = onRetry, testTag = "package_detail_error")

/** The package detail toolbar with its back arrow. */
@Composable
fun CourseDetailToolbar(modifier: Modifier = Modifier, onBackClick: () -> Unit) =
    app.toolbar.CourseDetailToolbar(modifier = modifier, onClick = onBackClick)
