package util

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable

/** The app's string for [id] (app.ui.util.getStringOrEmpty): empty when it has none. */
@Composable
fun getStringOrEmpty(@StringRes id: Int): String = app.ui.util.getStringOrEmpty(id)
