package app.gallery.permission

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.imagepicker.ImagePickerUiState

// The gallery screens name the grid cell, the empty-state and the banner in their own words.

@Composable
internal fun LazyGridItemScope.ThumbnailItemContent(uiState: ImagePickerUiState.Success.ImageModel) =
    ThumbnailItemContent(listOf(uiState))(this, 0)

@Composable
internal fun DataCaseSection(modifier: Modifier, title: String, actionText: String, onAction: () -> Unit) =
    app.datacase.DataCaseSection(modifier = modifier, text = title, buttonText = actionText, onClick = onAction)

@Composable
internal fun Toolbar(
    modifier: Modifier,
    navigationIcon: androidx.compose.ui.graphics.painter.Painter,
    onNavigationClick: () -> Unit,
    actionText: String? = null,
    onActionClick: (() -> Unit)? = null,
    title: String,
) = app.toolbar2.Toolbar(
    modifier = modifier, backIcon = navigationIcon, onBackClick = onNavigationClick, firstButtonText = actionText,
    firstButtonAction = onActionClick, title = title,
)
