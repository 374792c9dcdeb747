/*
 * Shows a loading view laid out like the error screen: the shared header, then a spinner centered
 * below it.
 */
package screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.comment.CommentHeader as ScreenHeader

object LoadingScreen {
    @JvmStatic
    @Composable
    fun show() {
        Column(modifier = Modifier.fillMaxSize()) {
            ScreenHeader(null)
            // weight(1f) hands this box every bit of height the header leaves, so Alignment.Center
            // places the spinner in that remaining area.
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }
    }

    /** Lets callers write `LoadingScreen()`. */
    @Composable
    operator fun invoke() = show()
}
