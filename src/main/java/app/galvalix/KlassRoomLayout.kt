package app.galvalix

import android.content.pm.ActivityInfo
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.context.findActivity
import app.events.DisplayUtils
import app.galvavik.state.LocalKlassRoomState
import app.ui.unit.pxToDp
import app.ui.util.isLandscape
import app.ui.util.isLayoutSizeAtLeastLarge
import app.ui.util.testTag

/**
 * App-like layout of the KlassRoom screen.
 *
 * Supports KlassRoom interactive (not fullscreen) and fullscreen modes in responsive layout.
 */
@Composable
fun KlassRoomLayout(
    modifier: Modifier = Modifier,
    contentAreaContent: @Composable (Modifier) -> Unit,
    infoAreaContent: @Composable (Modifier) -> Unit,
    fullscreenSideContent: @Composable (Modifier) -> Unit,
) {
    // Context.
    val context = LocalContext.current
    val activity = context.findActivity()
    val windowView = LocalView.current

    // Holds the whole Box size. It starts at zero, so the first frame gives the info area zero
    // size until onSizeChanged reports and triggers recomposition.
    val contentSizeState = remember { mutableStateOf(IntSize.Zero) }
    // Holds the measured size of the content area, not the info area. The info area takes what the
    // Box has left over after the content area.
    val infoSizeState = remember { mutableStateOf(IntSize.Zero) }

    // Get various instances.
    val klassRoomState = LocalKlassRoomState.current

    val sheetProgress = klassRoomState.sheetProgress.value
    val isFullscreen = klassRoomState.isFullscreen.value
    val hasAsideContent = klassRoomState.hasSelectedTab()
    val isWideLayout = isLayoutSizeAtLeastLarge() && isLandscape()

    // Also runs on first composition, so a phone entering this screen in normal mode is locked to
    // portrait. Reruns only when fullscreen toggles.
    LaunchedEffect(isFullscreen) {
        if (isFullscreen) {
            activity.window?.apply {
                // Hide status and navigation bars in full screen.
                val insetsController = WindowInsetsControllerCompat(this, windowView)
                insetsController.hide(WindowInsetsCompat.Type.systemBars())
                // A swipe from the edge shows the bars for a while without leaving fullscreen.
                insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }

            // Tablets keep their current orientation in both modes. Only phones are forced.
            if (!DisplayUtils.isTablet(context)) {
                // Allow only landscape fullscreen on phones.
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        } else {
            activity.window?.apply {
                // Show status and navigation bars in normal screen.
                DisplayUtils.configureSystemBars(windowView, this)
            }

            if (!DisplayUtils.isTablet(context)) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    Box(modifier = modifier.onSizeChanged { contentSizeState.value = it }) {
        // Info area --------------------------------------------------------------------------------------------------------------------------------
        if (!isFullscreen) {
            val infoAreaModifier = if (isWideLayout) {
                Modifier
                    .testTag("klass_room_info_area")
                    .width((contentSizeState.value.width - infoSizeState.value.width).pxToDp())
                    .fillMaxHeight()
                    .align(Alignment.CenterEnd)
            } else {
                Modifier
                    .testTag("klass_room_info_area")
                    .fillMaxWidth()
                    .height((contentSizeState.value.height - infoSizeState.value.height).pxToDp())
                    .align(Alignment.BottomCenter)
            }
            infoAreaContent(infoAreaModifier)

            // Info width page overlay ---------------------------------------------------------------------------------------------------------
            klassRoomState.pageModel.value?.also { pageModel ->
                val pageOverlayModifier =
                    if (isWideLayout) {
                        Modifier
                            .testTag("klass_room_bottom_page_area")
                            .fillMaxHeight()
                            .width((contentSizeState.value.width - infoSizeState.value.width).pxToDp())
                            .align(Alignment.CenterEnd)
                            // Swallow taps on the overlay.
                            .pointerInput(Unit) { detectTapGestures(onTap = {}) }
                    } else {
                        Modifier
                            .testTag("klass_room_bottom_page_area")
                            .fillMaxWidth()
                            .height((contentSizeState.value.height - infoSizeState.value.height).pxToDp())
                            .align(Alignment.BottomCenter)
                            // Swallow taps on the overlay.
                            .pointerInput(Unit) { detectTapGestures(onTap = {}) }
                    }

                // Composed after the info area and given the same bounds, so it covers it.
                // Dismissing it clears pageModel, which removes it.
                RouteOverlay(
                    modifier = pageOverlayModifier,
                    onDismiss = {
                        klassRoomState.pageModel.value = null
                    },
                    route = pageModel.route,
                    data = pageModel.data,
                )
            }
        }

        // Content area --------------------------------------------------------------------------------------------------------------------------
        val contentAreaModifier =
            if (isFullscreen) {
                when {
                    hasAsideContent -> {
                        // Must match the 300 dp width given to fullscreenSideContent, so the two
                        // fill the width edge to edge.
                        val aspectRatioAsideSize = 300.dp

                        Modifier
                            .testTag("klass_room_content_area")
                            .requiredWidth(contentSizeState.value.width.pxToDp() - aspectRatioAsideSize)
                            .fillMaxHeight()
                            .align(Alignment.CenterStart)
                            .onSizeChanged { asideSize ->
                                infoSizeState.value = asideSize
                            }
                    }

                    else -> {
                        Modifier
                            .testTag("klass_room_content_area")
                            .fillMaxSize()
                            .align(Alignment.Center)
                            .onSizeChanged { infoAreaSize ->
                                infoSizeState.value = infoAreaSize
                            }
                    }
                }
            } else if (isWideLayout) {
                // sheetProgress scales the content width. For example, a 1200 px Box at 0.5 gives
                // the content area 600 px, and the info area gets the other 600 px.
                Modifier
                    .testTag("klass_room_content_area")
                    .width((contentSizeState.value.width * sheetProgress).toInt().pxToDp())
                    .fillMaxHeight()
                    .align(Alignment.TopStart)
                    .onSizeChanged { infoAreaSize ->
                        infoSizeState.value = infoAreaSize
                    }
            } else {
                // Width in dp. The 16:9 height follows from it: 360 dp wide gives about 202.5 dp
                // tall.
                val h = contentSizeState.value.width.pxToDp()
                Modifier
                    .testTag("klass_room_content_area")
                    .width(h)
                    // 16:9 aspect ratio.
                    .height(h / 1.7777778f)
                    .align(Alignment.TopCenter)
                    .onSizeChanged { infoAreaSize ->
                        infoSizeState.value = infoAreaSize
                    }
            }

        // Composed after the info area and overlay, so it is drawn above them where they overlap.
        contentAreaContent(contentAreaModifier)

        // Only shown in fullscreen when a tab is selected, which matches the branch that narrows
        // the content area by 300 dp.
        if (hasAsideContent && isFullscreen) {
            fullscreenSideContent(
                Modifier
                    .requiredWidth(300.dp)
                    .fillMaxHeight()
                    .align(Alignment.CenterEnd)
            )
        }
    }
}
