/*
 * Shows a bottom sheet listing selectable tickets from a SelectTicketState, each as a full-width
 * tappable row with its title and a trailing arrow. Visibility is a local flag copied from
 * uiState.isShow whenever a new state arrives. Dismissing the sheet clears that flag and reports
 * the cancel through onCanceled. Tapping a ticket only calls that ticket's onClick, so hiding the
 * sheet afterwards depends on a new state arriving.
 */
package app.galvalix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.bottomsheet.QBottomSheet
import app.richtext.StyledText
import app.typography.TypographyProvider
import com.melroren.qube.R
import ticket.SelectTicketState
import ui.theme.ThemeDefaults

@Composable
fun TicketSelectBottomSheet(uiState: SelectTicketState) {
    var showSheet by remember { mutableStateOf(false) }
    // Keyed on uiState, so the flag resyncs only when a state not equal to the previous one
    // arrives, and after a dismiss the same state will not reopen the sheet. The effect runs after
    // composition, so a state with isShow true makes the sheet appear one frame later.
    LaunchedEffect(uiState) {
        showSheet = uiState.isShow
    }

    if (showSheet) {
        QBottomSheet(
            onDismissRequest = {
                showSheet = false
                uiState.onCanceled()
            },
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                uiState.tickets.forEach { ticket ->
                    val interactionSource = remember { MutableInteractionSource() }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = rememberRipple(),
                                onClick = ticket.onClick,
                            )
                            .padding(horizontal = 16.dp, vertical = 20.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        StyledText(
                            modifier = Modifier.weight(1f),
                            text = ticket.title,
                            color = ThemeDefaults.defaultTheme.current.textPrimary,
                            style = TypographyProvider.typography.current.span1,
                        )
                        Icon(
                            painter = painterResource(R.drawable.arrow_right_20),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = ThemeDefaults.defaultTheme.current.textPrimary
                        )
                    }
                }
            }
        }
    }
}
