/*
 * Shows a routed page as a full-height bottom sheet over a surface-colored backdrop. It picks the
 * page by matching the route string against RouteType and passes values from data and the
 * KlassRoomState composition local. On first composition the sheet slides up 200.dp and the
 * backdrop fades in over 200 ms. A 32.dp handle tracks raw touch positions, so the sheet follows
 * the finger downward while the backdrop fades with distance. On release the drag offset and
 * container size go to a BottomSheetStateHolder, which is provided to the subtree as
 * LocalBottomSheetPageState.
 */
package app.galvalix

import android.view.MotionEvent
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.quarolia.KlassRoomDetailScreen
import app.url.sheet.UrlBottomSheet
import app.bottomsheet.model.BottomSheetUiModel
import selvevex.KlassRoomQuestionSheetScreen
import app.bottomsheet.RouteType
import app.galvavik.bottomsheet.BottomSheetStateHolder
import sheet.LocalBottomSheetPageState
import state.LocalKlassRoomState
import theme.LocalColorScheme

/**
 * Throws IllegalArgumentException when route matches no RouteType entry. data is read per route
 * through casts: "item" for the question sheet routes and "url" for RouteCourseUrl.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun showRoute(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    route: String,
    data: Map<String, Any>
) {
    // Remembered so the same holder survives recomposition; it is provided below and read back as
    // stateHolder, so both names refer to this one instance.
    var dsStateHolder = remember { BottomSheetStateHolder() }

    CompositionLocalProvider(LocalBottomSheetPageState provides dsStateHolder) {
        val klassRoomState = LocalKlassRoomState.current
        val viewModelState = LocalKlassRoomState.current.viewModelState
        val selectedItem = LocalKlassRoomState.current.selectedKlassRoomItem
        var stateHolder = LocalBottomSheetPageState.current

        // True only while a finger is down on the handle; it switches the sheet translation to
        // dragOffset and the backdrop alpha from the entry fade to the drag scrim.
        val modalOffset =
            remember {
                mutableStateOf(false)
            }

        // Raw screen Y where the current touch went down; zero when no drag is active.
        val internalOffsetHeightPx = remember {
            mutableStateOf(0F)
        }

        // Latest raw screen Y of the touch, updated on each move.
        val offsetInternalPx = remember {
            mutableStateOf(0F)
        }

        // Pixel size of the outer Box, zero until the first layout; only its height is read.
        val heightPx = remember {
            mutableStateOf(IntSize.Zero)
        }

        // Distance the finger has moved down since touch-down, floored at zero so dragging upward
        // never lifts the sheet above its rest position. Example: down at 400px and finger at
        // 650px gives -(400 - 650) = 250; finger at 300px gives -100, which is clamped to 0.
        val dragOffset =
            (-(internalOffsetHeightPx.value - offsetInternalPx.value)).let { offset ->
                if (offset < 0) {
                    0f
                } else {
                    offset
                }
            }


        var showSheet = remember {
            mutableStateOf(false)
        }


        // Runs once after the first composition, so the sheet starts hidden and then animates in
        // instead of appearing already in place.
        LaunchedEffect(Unit) {
            showSheet.value = true
        }


        // A vertical offset, not a scale: it moves from 200.dp to 0.dp over 200 ms once showSheet
        // turns true.
        val sheetScale by animateDpAsState(
            targetValue = if (showSheet.value) 0.dp else 200.dp,
            animationSpec = tween(200),
            label = "pageTranslationY"
        )

        var targetAlpha = if (showSheet.value == true) 1f else 0f
        val animatedAlpha by animateFloatAsState(
            targetValue = targetAlpha, animationSpec = tween(
                durationMillis = 200
            ), label = "alpha"
        )

        // Back only calls onDismissRequest; showSheet is never set false here, so the sheet plays
        // no exit animation.
        BackHandler(
            onBack = { onDismissRequest() }
        )

        // Fades the backdrop out as the sheet is dragged down.
        var backgroundScrim = 1f - (dragOffset / heightPx.value.height)
        // Clamped into 0..1. Example: height 1000px with a 250px drag gives 0.75. Before the first
        // layout height is 0, so a zero drag gives 0/0 = NaN, reset to 1, and a positive drag
        // gives -Infinity, clamped to 0.
        if (backgroundScrim > 1f) {
            backgroundScrim = 1f
        }
        if (backgroundScrim < 0f) {
            backgroundScrim = 0f
        }
        if (backgroundScrim.isNaN()) {
            backgroundScrim = 1f
        }
        // While dragging, the backdrop follows the scrim; otherwise it uses the entry fade, so it
        // returns to that alpha as soon as the finger lifts.
        var backgroundColor = LocalColorScheme.current.surface.copy(
            alpha = if (!modalOffset.value) animatedAlpha
            else backgroundScrim,
        )

        Box(
            modifier = modifier
                .background(backgroundColor)
                .onSizeChanged { heightPx.value = it }
        ) {
            // The graphicsLayer translation follows the finger without relayout, and the offset
            // applies the slide-in; both push the sheet down. The translation drops to 0 on
            // release, so in this code the sheet returns to rest without animating.
            Column(
                modifier = Modifier
                    .graphicsLayer(translationY = if (modalOffset.value) dragOffset else 0f)
                    .offset(x = 0.dp, y = sheetScale)
                    .clip(
                        RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        )
                    )
                    .background(LocalColorScheme.current.background)
                    .fillMaxHeight()
                    .fillMaxWidth()
            ) {
                // Drag area that moves the sheet with the finger.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(32.dp)
                        .pointerInteropFilter { event ->
                            when (event.action) {
                                // Both positions start at the same rawY, so dragOffset begins at
                                // 0. Raw screen coordinates are used because the handle moves with
                                // the drag, and local coordinates would shift under the finger.
                                MotionEvent.ACTION_DOWN -> {
                                    modalOffset.value = true
                                    internalOffsetHeightPx.value = event.rawY
                                    offsetInternalPx.value = event.rawY
                                }

                                MotionEvent.ACTION_MOVE -> {
                                    offsetInternalPx.value = event.rawY
                                }

                                // onDragEnd gets dragOffset and size as computed in the latest
                                // composition, so movement between the last MOVE and the UP is not
                                // counted. The positions are then cleared for the next drag.
                                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                    modalOffset.value = false
                                    stateHolder.onDragEnd(dragOffset, heightPx.value)
                                    internalOffsetHeightPx.value = 0f
                                    offsetInternalPx.value = 0f
                                }
                            }
                            // Returning true for every event, including ACTION_DOWN, is what lets
                            // the handle keep receiving the rest of the gesture.
                            true
                        }
                        .padding(
                            bottom = 16.dp
                        )
                ) {
                    Divider(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .align(Alignment.BottomCenter)
                            .height(4.dp)
                            .width(80.dp)
                            .background(LocalColorScheme.current.hint)
                    )
                }

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    // Matches by each entry's route string; a route with no matching entry falls
                    // to the else branch.
                    when (RouteType.entries.firstOrNull {
                        it.route == route
                    }) {
                        RouteType.RouteGalvavik -> {
                            // The nullable cast lets "item" be absent and passes null, but a value
                            // of another type still throws ClassCastException.
                            KlassRoomQuestionSheetScreen(
                                data["item"] as BottomSheetUiModel?,
                                klassRoomState.currentUser.value?.id,
                                selectedItem.value,
                                viewModelState.value,
                                QuestionChangedHandler(klassRoomState, onDismissRequest),
                                CreateQuestionHandler(klassRoomState, onDismissRequest),
                                { onDismissRequest() }
                            )
                        }

                        RouteType.RouteCreateKlassRoom -> {
                            // Unlike RouteGalvavik, this cast is non-null, so data must hold a
                            // BottomSheetUiModel under "item". The first callback does nothing for
                            // this route.
                            KlassRoomQuestionSheetScreen(
                                data["item"] as BottomSheetUiModel,
                                klassRoomState.currentUser.value?.id,
                                selectedItem.value,
                                viewModelState.value,
                                { },
                                ModifyQuestionHandler(klassRoomState, onDismissRequest),
                                { onDismissRequest() }
                            )
                        }

                        RouteType.RouteKlassRoomDetail -> {

                            KlassRoomDetailScreen(
                                onDismiss = {
                                    onDismissRequest()
                                }
                            )
                        }

                        RouteType.RouteCourseUrl -> {

                            // data must hold a String under "url"; a missing entry or a value of
                            // another type throws when the cast runs.
                            UrlBottomSheet(
                                data["url"] as String,
                                {
                                    onDismissRequest()
                                }
                            )
                        }

                        else -> {
                            // Thrown during composition, so an unknown route fails the screen
                            // instead of showing an empty sheet.
                            throw IllegalArgumentException("Unknown route: $route")
                        }
                    }
                }
            }
        }
    }
}

/** The room layout's name for [showRoute]. */
@Composable
fun RouteOverlay(modifier: Modifier = Modifier, onDismiss: () -> Unit, route: String?, data: Map<String, Any>) =
    showRoute(modifier = modifier, onDismissRequest = onDismiss, route = route.orEmpty(), data = data)
