package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The loading row below [contentPadding] (the toolbar drawn over the list). */
@Composable
fun DataCaseLoading(modifier: Modifier = Modifier, contentPadding: PaddingValues) =
    datacase.ui.DataCaseLoading(modifier = modifier.padding(contentPadding))
