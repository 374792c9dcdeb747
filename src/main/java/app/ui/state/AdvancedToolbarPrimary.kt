/*
 * Holds a composable row-scoped lambda that emits no content when invoked.
 */
package app.ui.state

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

val primaryLambda: @Composable (RowScope.() -> Unit) = {

    }
