/*
 * Lays out the account picker: a height-capped list of accounts, then an add-account button, then
 * a button that switches to the selected account. Account rows report taps by list index through
 * onClick, while the two buttons call addAccount and accountChange. Only the switch button reads
 * state, through uiState.isEnable.
 */
package account.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account3.AccountListState
import app.theme.surfaceColor
import app.alertdialog.ResourceProvider as LocalResourceProvider
import app.ui.buttons.primaryButton as ActionButton
import app.ui.buttons.secondaryButton as ActionButtonLarge
import com.melroren.qube.R

@Composable
fun AccountSelectionContent(
    modifier: Modifier = Modifier,
    screenHeight: Float,
    uiState: AccountListState.Success,
    onClick: (Int) -> Unit,
    addAccount: () -> Unit,
    accountChange: () -> Unit
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopCenter) {
        // screenHeight is treated as a dp count, and 136 is subtracted from it to cap the list;
        // for example, 800 gives a maximum of 664.dp.
        LazyColumn(
            modifier = Modifier
                .heightIn(max = (screenHeight - 136).dp)
                .background(surfaceColor()),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            val accounts = uiState.accounts
            // Every row builds a fresh AccountListItemContent over the same list and callback,
            // then invokes it with the item scope and index. A null key means rows are identified
            // by position.
            items(
                count = accounts.size,
                itemContent = { AccountListItemContent(accounts, onClick)(this, it) },
                key = null,
                contentType = AccountItemGetter(accounts)
            )
        }
    }

    // The Spacer and buttons are emitted outside the Box, so the caller's enclosing layout decides
    // how they are arranged relative to the list.
    Spacer(modifier = Modifier.height(16.dp))

    ActionButtonLarge(
        modifier = Modifier.fillMaxWidth().padding(
            start = 16.dp,
            end = 16.dp,
        ),
        text = LocalResourceProvider.current.getString(R.string.button_add_account),
        onClick = addAccount,
        enabled = true
    )

    Spacer(modifier = Modifier.height(8.dp))

    // Unlike the add button, this one is enabled only while uiState.isEnable is true.
    ActionButton(
        modifier = Modifier.fillMaxWidth().padding(
            start = 16.dp,
            end = 16.dp,
            bottom = 16.dp
        ),
        text = LocalResourceProvider.current.getString(R.string.button_change_to_selected_account),
        onClick = accountChange,
        enabled = uiState.isEnable
    )
}
