/*
 * Holds one observable Compose flag, visible, starting true; writing it recomposes its readers.
 */
package app.ui.theme

import androidx.compose.runtime.mutableStateOf

class VisibilityState {
    val visible = mutableStateOf<Boolean>(true)
}
