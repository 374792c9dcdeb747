package app.ui.util

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable

/** This string resource formatted with [args] ([getFormattedStringOrEmpty]): empty when it is missing. */
@Composable
fun @receiver:StringRes Int.getFormattedStringOrEmpty(vararg args: Any): String =
    getFormattedStringOrEmpty(resId = this, args = *args)

/** The string [id] formatted with [args]: empty when it is missing. */
@Composable
fun appStringResource(@StringRes id: Int, vararg args: Any): String = getFormattedStringOrEmpty(resId = id, args = *args)
