/*
 * Draws an empty 28dp square that the bottom sheet uses as its drag handle, so only blank space
 * appears there.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SpacerLambda() {
    Spacer(
        modifier = Modifier.size(28.dp)
    )
}
