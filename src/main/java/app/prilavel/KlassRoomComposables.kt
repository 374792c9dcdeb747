package app.prilavel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.sheet.KlassRoomSideScreen

/**
 * As a top-level value, every caller shares this one lambda instance.
 */
internal val topBarContent: @Composable (Modifier) -> Unit = { modifier ->
    KlassRoomSideScreen(
        modifier = modifier
    )
}
