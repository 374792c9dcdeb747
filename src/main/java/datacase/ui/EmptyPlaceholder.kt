package datacase.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.shimmer.Shimmer
import ui.theme.ThemeDefaults

/** The colour behind the data-case lists. */
@Composable @ReadOnlyComposable
fun backgroundColor(): Color = ThemeDefaults.current.accent

/** One loading row of a list: a shimmering bar the width of the list. */
@Composable
fun EmptyPlaceholder() = Shimmer(modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().height(72.dp))
