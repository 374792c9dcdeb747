/*
 * A labelled toggle row for the my-question filter. It keeps its own checked flag, flips it when
 * the row or the icon is tapped, and reports the new value through onClick. The icon tint and the
 * label colour both follow that flag.
 */
package app.question4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import bc.toTextStyle
import app.richtext.StyledText
import ui.theme.LocalColors
import app.typography.LocalTypography
import app.ui.util.testTag
import app.alertdialog.ResourceProvider as LocalResourceProvider
import com.melroren.qube.R

/**
 * The caller's checked value is only a starting value. After that, this composable's own state
 * decides what is shown and what onClick receives.
 */
@Composable
fun Checkbox(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    onClick: (Boolean) -> Unit,
) {
    // rememberSaveable keeps the flag across recomposition and configuration changes. It is seeded
    // from checked only on first use, so passing a different checked later does not reset it.
    var checkedState by rememberSaveable { mutableStateOf(checked) }
    Row(
        modifier = modifier
            .testTag("question_header_my_question_filter")
            .clickable {
                // The flag is flipped before onClick runs, so the callback gets the new value:
                // false becomes true, then onClick(true) is called.
                checkedState = checkedState.not()
                onClick(checkedState)
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Taps on the icon are consumed by this button rather than the row, so one tap toggles
        // only once. Its handler repeats the row's flip-then-report order.
        IconButton(
            modifier = Modifier
                .size(32.dp),
            onClick = {
                checkedState = checkedState.not()
                onClick(checkedState)
            },
        ) {
            // One condition drives both the icon tint and the label colour: shadow when checked,
            // divider when not.
            Icon(
                painter = painterResource(R.drawable.check_20),
                contentDescription = "check",
                tint = if (checkedState) LocalColors.current.shadow else LocalColors.current.divider,
            )
        }
        Spacer(Modifier.width(4.dp))
        StyledText(
            text = LocalResourceProvider.current.getString(R.string.checkbox_my_question_filter_label),
            style = LocalTypography.current.span3.toTextStyle(),
            color = if (checkedState) LocalColors.current.shadow else LocalColors.current.divider,
        )
    }
}
