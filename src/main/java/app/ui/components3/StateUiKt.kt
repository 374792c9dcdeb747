package app.ui.components3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.progress.i
import app.ui.progress.l_2

/**
 * Start and end padding always come from fa.k_2; callers set only the state and the modifier.
 */
@Composable
fun stateContent(
    modifier: Modifier = Modifier,
    state: l_2,
) {
    i.a(
        state = state,
        modifier = modifier,
        paddingStart = fa.k_2.l(),
        paddingEnd = fa.k_2.h()
    )
}
