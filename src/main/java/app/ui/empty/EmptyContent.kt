package app.ui.empty

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.datacase.DataCaseSection
import app.state.ViewState

/** An empty ticket list: its message and, when it has one, its button. */
@Composable
fun EmptyContent(modifier: Modifier = Modifier, state: ViewState.Empty, contentPadding: PaddingValues = PaddingValues()) {
    Box(modifier = modifier.padding(contentPadding), contentAlignment = Alignment.Center) {
        DataCaseSection(
            text = state.empty.message.orEmpty(),
            buttonText = state.empty.label,
            onClick = { state.empty.action?.invoke() },
        )
    }
}
