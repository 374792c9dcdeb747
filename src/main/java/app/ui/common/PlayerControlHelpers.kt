package app.ui.common

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.util.getStringOrEmpty
import app.ui.util.testTag

/** The app's string for the id, in the app's language (empty when it has none). */
@Composable
fun appStringResource(@StringRes id: Int): String = getStringOrEmpty(id)

fun Modifier.withTestTag(tag: String): Modifier = testTag(tag)
