package resource

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable

@Composable
fun getStringOrEmpty(@StringRes id: Int): String = app.ui.util.getStringOrEmpty(id)
