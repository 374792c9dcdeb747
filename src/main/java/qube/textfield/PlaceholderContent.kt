/*
 * Renders a text field's placeholder string through StyledText in the theme's paragraph1 style. It
 * always uses the unfocused placeholder colour from the given TextFieldColors, whatever the focus
 * state.
 */
package qube.textfield

import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import app.richtext.StyledText
import app.typography.TypographyProvider
import app.typography.toTextStyle

@Composable
internal fun PlaceholderContent(
    text: String,
    colors: TextFieldColors,
) {
    StyledText(
        text = text,
        color = colors.unfocusedPlaceholderColor,
        style = TypographyProvider.typography.current.paragraph1.toTextStyle()
    )
}
