/*
 * Wraps the Material3 modal bottom sheet with fixed styling: rounded top corners, a 600dp maximum
 * width, the theme's container color and a blank spacer in place of the drag handle. On its first
 * composition it requests focus for the sheet, so that its preview key handler sees the Back key
 * and calls onDismissRequest. That same callback also goes to the sheet itself, so it can be
 * reached by either route. The height cap is the screen height in dp, optionally scaled by
 * maxHeightFraction.
 */
package app.bottomsheet

import android.view.KeyEvent
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import ui.theme.ThemeDefaults

/**
 * Modal BottomSheet
 * ● Dismisses on the Back key
 * ● Optionally limits its height to a fraction of the screen
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun bottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    limitHeight: Boolean = false,
    maxHeightFraction: Float = 0.7f,
    onDismissRequest: () -> Unit,
    properties: ModalBottomSheetProperties = ModalBottomSheetProperties(
        securePolicy = SecureFlagPolicy.Inherit,
        isFocusable = true,
        shouldDismissOnBackPress = true
    ),
    content: @Composable ColumnScope.() -> Unit
) {
    // Fullscreen height (dp)
    val screenHeight = with(LocalDensity.current) {
        // screenHeightDp is already in dp, so the density scope converts nothing and the value is
        // used directly with .dp below.
        LocalConfiguration.current.screenHeightDp.toFloat()
    }
    // The requester is attached through the focusRequester modifier below, which is in place by
    // the time the effect runs after composition.
    val focusRequester = FocusRequester()
    // With Unit as key, the effect runs once when the sheet enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }


    // For example, with screenHeightDp 800, limitHeight true and the default fraction 0.7, the cap
    // is 560dp; with limitHeight false it stays 800dp.
    val sheetHeight = if (limitHeight) {
        screenHeight * maxHeightFraction
    } else {
        screenHeight
    }

    ModalBottomSheet(

        onDismissRequest = onDismissRequest,
        // Cap bottom sheet height
        modifier = modifier
            .heightIn(max = sheetHeight.dp)
            .focusRequester(focusRequester)
            .focusable()
            .onPreviewKeyEvent {
                // Acts only on the release of a Back press that was not canceled, so the key-down
                // event and canceled presses never dismiss; returning true consumes the event.
                if (it.key == Key.Back && it.nativeKeyEvent.action == KeyEvent.ACTION_UP && !it.nativeKeyEvent.isCanceled) {
                    onDismissRequest()
                    true
                } else {
                    // All other keys, and the Back key-down event, are left unconsumed for other
                    // handlers.
                    false
                }
            },

        sheetState = sheetState,
        sheetMaxWidth = 600.dp,
        shape = RoundedCornerShape(
            topStart = 24.dp,
            topEnd = 24.dp
        ),
        containerColor = ThemeDefaults.defaultTheme.current.container,

        dragHandle = {
            SpacerLambda()
        },
        contentWindowInsets = { BottomSheetDefaults.windowInsets },
        properties = properties,
        content = content
    )
}
