package app.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/** Shows one menu bottom sheet at a time for the screens below it (see LocalBottomSheetHost). */
interface StateOwner {
    fun show(data: BottomSheetData)
}

/** A host whose sheet is drawn here, in the caller's composition, while one is requested. */
@Composable
fun rememberBottomSheetHost(): StateOwner {
    val state = remember { mutableStateOf<BottomSheetData?>(null) }
    state.value?.let { data ->
        BottomSheetHost(data, remember(data) { BottomSheetDismissAction(data, state) })
    }
    return remember { BottomSheetStateHolder(state) }
}
