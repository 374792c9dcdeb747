package app.ui.util

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's string for the id, in the app's language (empty when it has none). */
@Composable
fun stringResourceCompat(@StringRes id: Int): String = getStringOrEmpty(id)

fun Modifier.withTestTag(tag: String): Modifier = testTag(tag)
