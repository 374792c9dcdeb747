package app.ui.util

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable

/** The string [id] in the app's language. */
@Composable
fun stringRes(@StringRes id: Int): String = getString(id)
