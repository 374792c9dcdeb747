package util

import androidx.compose.ui.Modifier
import app.ui.util.testTag as appTestTag

/** A test tag, also exposed as a resource id. */
fun Modifier.testTag(tag: String): Modifier = appTestTag(tag)
