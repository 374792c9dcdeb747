/*
 * Shares a BottomSheetStateHolder through a composition local and reacts when its state becomes
 * Shown.
 */
package app.galvavik.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy

/**
 * If no provider is set above the caller, reading this calls MissingPageStateProvider, which
 * throws.
 */
val LocalBottomSheetPageState = compositionLocalOf<BottomSheetStateHolder> (
    structuralEqualityPolicy(),
    MissingPageStateProvider
)

@Composable
fun OnReceivedBottomSheetState(onReceivedBottomSheetState: (BottomSheetState) -> Unit) {
    val bottomSheetStateHolder = LocalBottomSheetPageState.current
    // The effect is keyed on the state value, so it restarts only when that value changes; a state
    // that stays Shown fires once.
    LaunchedEffect(bottomSheetStateHolder.state.value) {
        val bottomSheetState = bottomSheetStateHolder.state.value
        if (bottomSheetState == BottomSheetState.Shown) {
            onReceivedBottomSheetState(bottomSheetState)
        }
    }
}
