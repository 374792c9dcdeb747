package bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import app.galvavik.bottomsheet.BottomSheetState
import app.galvavik.bottomsheet.BottomSheetStateHolder

/** The klass room sheet page's state local (app.galvavik.bottomsheet), as the question sheet names it. */
val LocalBottomSheetStateHolder: ProvidableCompositionLocal<BottomSheetStateHolder>
    get() = app.galvavik.bottomsheet.LocalBottomSheetPageState

@Composable
fun OnReceivedBottomSheetState(onReceived: (BottomSheetState) -> Unit) =
    app.galvavik.bottomsheet.OnReceivedBottomSheetState(onReceived)
