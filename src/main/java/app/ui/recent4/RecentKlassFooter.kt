package app.ui.recent4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.alertdialog.LocalNavController
import ui.home.TicketsNavCard

/** Below a single recent klass: the way to the whole ticket list. */
@Composable
fun RecentKlassFooter(modifier: Modifier) {
    val navController = LocalNavController.current
    Box(modifier = modifier.padding(top = 24.dp), contentAlignment = Alignment.TopCenter) {
        TicketsNavCard(modifier = Modifier.width(150.dp), navigate = { route -> navController.navigate(route) })
    }
}
