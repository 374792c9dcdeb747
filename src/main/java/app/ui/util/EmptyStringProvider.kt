package app.ui.util

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Each call builds a new state, so holders never share one instance.
 */
object EmptyStringProvider : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
