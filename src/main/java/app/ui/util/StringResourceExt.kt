package app.ui.util

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable

/** The receiver form of [getString3], as the quiz screen calls it. */
@Composable
fun @receiver:StringRes Int.getString3(): String = getString3(this)
