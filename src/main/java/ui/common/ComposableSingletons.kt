package ui.common

import androidx.compose.runtime.Composable

// The lambda for content parameter
val emptyStateContent: @Composable () -> Unit = {}
