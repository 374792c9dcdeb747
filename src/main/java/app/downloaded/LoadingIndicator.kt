/*
 * Shows an indeterminate Material 3 circular progress spinner with default styling.
 */
package app.downloaded

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

@Composable
fun LoadingIndicator() {
    CircularProgressIndicator()
}
