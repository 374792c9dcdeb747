/*
 * Composable that emits nothing, so the initializing state adds no overlay.
 */
package app.intro.ui

import androidx.compose.runtime.Composable

@Composable
fun BlankScreen() {
}
