package account.management.empty

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Keeps the list's room while the saved accounts are still loading. */
@Composable
fun AccountManagementEmpty(modifier: Modifier, screenHeight: Float) {
    Box(modifier = modifier.height((screenHeight - 136).dp))
}
