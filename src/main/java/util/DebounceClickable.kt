package util

import androidx.compose.ui.Modifier
import app.ui.util.debounceClickable as debouncedClick

/** A click that ignores repeats within half a second (the kit's debounced click). */
fun Modifier.debounceClickable(onClick: () -> Unit): Modifier = debouncedClick(onClick = onClick)
