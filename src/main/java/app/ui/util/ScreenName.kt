package app.ui.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** Tags a screen's root with its name, as the other room screens do with testTag. */
fun Modifier.screenName(name: String): Modifier = testTag(name)
