package uiutil

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.util.testTag as appTestTag

/** The string of [resId], or "" when the resources have none. */
@Composable
fun getStringOrEmpty(@StringRes resId: Int): String = app.ui.util.getStringOrEmpty(resId)

fun Modifier.testTag(tag: String): Modifier = appTestTag(tag)
