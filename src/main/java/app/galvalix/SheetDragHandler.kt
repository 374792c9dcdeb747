/*
 * Turns raw touch events into sheet drag state. Down marks dragging and stores the start Y, move
 * stores the current Y, and up chooses Collapsed or Expanded and then resets all three drag
 * fields.
 */
package app.galvalix

import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.galvavik.bottomsheet.BottomSheetState
import app.galvavik.bottomsheet.BottomSheetStateHolder
import kotlin.jvm.internal.Ref

/** Tracks drag gestures on the sheet and snaps its state when the drag ends. */
class SheetDragHandler(
    private val draggingState: MutableState<Boolean>,
    private val dragStartY: MutableState<Float>,
    private val dragOffset: MutableState<Float>,
    private val scope: Ref.FloatRef,
    private val sheetOffsetState: MutableState<Offset>,
    private val sheetController: BottomSheetStateHolder
) : (MotionEvent) -> Boolean {
    override fun invoke(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                draggingState.value = true
                dragStartY.value = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                dragOffset.value = event.rawY
            }

            MotionEvent.ACTION_UP -> {
                // The ratio of the scoped value to the sheet's vertical offset picks the snap
                // state. For example, 120 / 300 = 0.4 gives Collapsed, while 60 / 300 = 0.2 gives
                // Expanded. A zero offset makes the division yield infinity or NaN without
                // throwing, and NaN falls through to Expanded.
                val diff = scope.element / sheetOffsetState.value.y

                if (diff > 0.3f) {
                    sheetController.sheetState.value = BottomSheetState.Collapsed
                } else {
                    sheetController.sheetState.value = BottomSheetState.Expanded
                }

                draggingState.value = false
                dragOffset.value = 0f
                dragStartY.value = 0f
            }
        }

        // Every event, including actions not matched above, is reported as consumed.
        return true
    }
}
