package app.ui.components3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.progress.RefreshState

/** The pull-to-refresh indicator as the package detail screen calls it. */
@Composable
fun StateContent(modifier: Modifier = Modifier, state: RefreshState) = stateContent(modifier = modifier, pullRefreshState = state)
