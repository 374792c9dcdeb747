/*
 * Supplies a destination body that ignores its back stack entry and always shows
 * OfflineDownloadedScreen.
 */
package app.navigation.destinations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.lazyitems.OfflineDownloadedScreen

internal val EmptyScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { OfflineDownloadedScreen() }
