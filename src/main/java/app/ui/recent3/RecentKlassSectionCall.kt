package app.ui.recent3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.model.RecentKlassUiModel

/** The row of further recent klasses under the name the home content uses. */
@Composable
fun RecentKlassSection(
    modifier: Modifier,
    klasses: List<RecentKlassUiModel>,
    onKlassClick: (RecentKlassUiModel) -> Unit,
    onSearchQueryChange: (String) -> Unit,
) = show(modifier = modifier, recentKlassList = klasses, navigateKlassRoom = onKlassClick, navigateScreen = onSearchQueryChange)
