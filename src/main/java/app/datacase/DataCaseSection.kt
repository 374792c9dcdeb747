/*
 * Renders a centered message in the theme's divider color and, when buttonText is given, a primary
 * button 8 dp below it that runs onClick. The column carries the caller's test tag, while the text
 * and the button use the fixed tags data_case_text and data_case_button.
 */
package app.datacase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.richtext.StyledText
import app.textstyle.toTextStyle
import app.typography.LocalTypographyProvider
import app.ui.buttons.primaryButton
import app.ui.util.testTag
import ui.theme.LocalTheme

/**
 * Centered text with an optional button below it.
 */
@Composable
fun DataCaseSection(modifier: Modifier = Modifier, text: String, buttonText: String? = null, onClick: () -> Unit = NoOpAction, testTag: String = "data_case") {
    // The tag is appended to the caller's modifier, so tests find the whole column by it and not
    // just the text.
    val taggedModifier = modifier.testTag(testTag)
Column(modifier = taggedModifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        StyledText(
            modifier = Modifier.testTag("data_case_text"),
            text = text,
            color = LocalTheme.current.divider,
            style = LocalTypographyProvider.current.paragraph3.toTextStyle(),
            textAlign = TextAlign.Center,
        )

        // A null buttonText leaves out both the spacer and the button, so in that case onClick is
        // never attached.
        buttonText?.let {
            Spacer(modifier = Modifier.height(8.dp))
            primaryButton(
                modifier = Modifier.testTag("data_case_button"),
                text = it,
                onClick = onClick,
            )
        }
    }
}
