package app.ui.padding

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The padding of a board form's description line. */
object NavigationBarPadding {
    fun modifier(): Modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
}
