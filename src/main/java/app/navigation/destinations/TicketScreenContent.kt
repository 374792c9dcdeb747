/*
 * Renders DownloadScreen by parsing the entry's "query" argument into key-value parameters and
 * passing two of them on.
 */
package app.navigation.destinations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.download.ui.DownloadScreen
import app.util.parseQuery

internal val TicketScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { navBackStack ->
    val query = navBackStack.arguments?.getString("query")
    val params = parseQuery(query)
    DownloadScreen(
        ticketKey = params.getOrDefault("ticketKey", null) ?: "",
        initialDownloadedLessonKey = params.getOrDefault("miteNiaKey", null) ?: "",
    )
}
