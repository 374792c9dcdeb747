package strings

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import app.ui.util.getStringOrEmpty

/** A string of the app's dictionary, as the speed test screen reads it. */
@Composable
fun getString(@StringRes id: Int): String = getStringOrEmpty(id)
