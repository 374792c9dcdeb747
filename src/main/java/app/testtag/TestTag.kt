package app.testtag

import androidx.compose.ui.Modifier
import app.ui.util.testTag as appTestTag

/** Tags the node for UI tests (app.ui.util.testTag). */
fun Modifier.testTag(tag: String): Modifier = appTestTag(tag)
