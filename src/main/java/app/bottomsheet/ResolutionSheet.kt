/*
 * Shows a bottom sheet with one clickable row for each entry in availableResolutions, in list
 * order. Each row shows the resolution's label. The entry whose height is -1 also gets an
 * explanatory line. A check icon marks the row whose order equals selectedOrder. Rows are reported
 * to the caller by their order value, not their list index.
 */
package app.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.model.video.Resolution
import app.richtext.StyledText
import app.typography.TypographyProvider
import app.ui.util.getStringOrEmpty
import app.ui.util.testTag
import app.ui.theme.rippleColor
import app.style.toAppTextStyle
import ui.theme.ThemeDefaults

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showResolutionSheet(
    availableResolutions: List<Resolution>,
    selectedOrder: Int,
    onClickResolutionChange: (Int) -> Unit,
    onDismissRequest: () -> Unit,
) {

    bottomSheet(onDismissRequest = onDismissRequest) {
        Column(modifier = Modifier.navigationBarsPadding(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Unlike the speed sheet, a tap here only reports resolution.order and does not call
            // onDismissRequest. Closing after a choice is left to the caller.
            availableResolutions.forEach { resolution ->

                    Row(modifier = Modifier.testTag("list_item_resolution").fillMaxWidth().clickable(interactionSource = remember { MutableInteractionSource() }, indication = ripple(color = rippleColor())){ onClickResolutionChange(resolution.order) }.padding(horizontal = 16.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {


                    // This weighted inner column fills the width left beside the icon. It stacks
                    // the label and the optional message 4.dp apart.
                    Column(modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start) {

                        StyledText(modifier = Modifier.padding(vertical = 4.dp),
                            color = ThemeDefaults.defaultTheme.current.getShadow(), style = TypographyProvider.typography.current.span1.toAppTextStyle(),
                            text = resolution.label)

                        // Height -1 marks the automatic option; only that entry gets the extra
                        // message below its label.
                        if (resolution.height == -1) //set automatic message options
                            StyledText(
                                color = ThemeDefaults.defaultTheme.current.getDivider(), style = TypographyProvider.typography.current.p5.toAppTextStyle(),
                                text = getStringOrEmpty(R.string.bottom_sheet_select_video_resolution_option_auto_message))


                }


                    // Selection matches on order. If no entry has selectedOrder, no row is
                    // checked, and entries sharing an order would all show the check.
                    if (resolution.order == selectedOrder)
                        Icon(painter = painterResource(R.drawable.check_20), contentDescription = "selected_resolution", tint = ThemeDefaults.defaultTheme.current.getSecondary())

                }
            }

        }

    }
}
