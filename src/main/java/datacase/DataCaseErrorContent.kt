/*
 * Draws a full-screen error state: a toolbar with an empty title and no actions on top, and a
 * DataCaseSection centred in the space below it, showing the unknown-error string resource.
 */
package datacase

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.toolbar2.Toolbar
import app.ui.util.getStringOrEmpty
import com.melroren.qube.R

@Composable
fun Content() {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        Toolbar(
            title = "",
            actions = {},
        )
        // weight(1f) gives this Box all the Column height left under the toolbar, so the message
        // is centred in that area and not on the whole screen.
        Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
            // DataCaseSection is written with its full name because it lives in app.datacase, not
            // in this file's datacase package.
            app.datacase.DataCaseSection(
                text = getStringOrEmpty(R.string.datacase_unknown_error_message),
            )
        }
    }
}
