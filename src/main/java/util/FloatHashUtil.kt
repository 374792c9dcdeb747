package util

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

object FloatHashUtil {
    /**
     * Holds one colour of a scheme as observable state, so readers recompose when it changes.
     */
    fun colorStateOf(color: Color): MutableState<Color> = mutableStateOf(color, structuralEqualityPolicy())
}
