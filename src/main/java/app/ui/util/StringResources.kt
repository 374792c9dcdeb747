package app.ui.util

import androidx.compose.runtime.Composable

/** The string of this resource id, from the composition's string provider. */
@Composable
fun Int.getString(): String = getString(this)
