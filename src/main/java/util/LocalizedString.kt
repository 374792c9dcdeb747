package util

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun localizedString(@StringRes id: Int): String = app.ui.util.localizedString(id)

fun Modifier.withTestTag(tag: String): Modifier = testTag(tag)
