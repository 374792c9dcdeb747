package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** The colours of a chip, selected and not. */
class ChipColors(
    val selectedBackground: Color,
    val unselectedBackground: Color,
    val selectedContent: Color,
    val unselectedContent: Color,
)

/** The text style of a chip's label. */
class ChipTypography(val typography: TextStyle)

/** Fixed colours of the camera and add buttons of the picture picker. */
object AppColors {
    val Black = Color(0xFF101013)
    val Gray100 = Color(0xFFF3F5F7)
    val Gray400 = Color(0xFF92989E)
    val EnabledBackground = Color(0xFFE9ECEF)
    val DisabledBackground = Color(0xFFF3F5F7)
}
