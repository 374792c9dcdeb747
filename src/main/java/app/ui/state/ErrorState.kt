/*
 * Renders a full-screen error view: a toolbar on top and, below it, a data-case section with the
 * unknown-error message centred in the remaining space.
 */
package app.ui.state

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.datacase.DataCaseSection
import app.toolbar2.Toolbar
import app.ui.util.getStringOrEmpty
import com.melroren.qube.R

@Composable
fun ErrorState() {
    Column(modifier = Modifier.fillMaxSize()) {
        Toolbar(Modifier, "", null) {}
        // weight(1f) gives the box all height under the toolbar, so the message centres within
        // that area.
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            DataCaseSection(
                text = getStringOrEmpty(R.string.datacase_unknown_error_message),
            )
        }
    }
}
