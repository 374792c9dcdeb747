/*
 * Builds the debug screen from the state of a Hilt-provided DebugViewModel. The screen recomposes
 * whenever the view model emits a new state. It shows a back-arrow toolbar above a scrolling area
 * of three DebugSection blocks: device values, one row per account and one row per tenant. Every
 * row is a CopyableText, so any value can be copied by tapping it.
 */
package app.debug

import alertdialog.registerEvent
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import color.screenBackgroundColor
import com.melroren.qube.R
import com.melroren.qube.feature.debug.DebugViewModel
import toolbar.ToolbarWithSubtitle

@Composable
fun DebugScreen() {
    val viewModel = hiltViewModel<DebugViewModel>()
    viewModel.registerEvent()
    // Delegating with by makes each read of viewState subscribe this composable, so a new emission
    // recomposes the sections with fresh values.
    val viewState by viewModel.viewState.collectAsState()
    // The dispatcher is null when no back-press owner is provided; the safe call below then makes
    // the back arrow do nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // The status bar inset is consumed by the first modifier, so systemBarsPadding adds only the
    // remaining system bar insets rather than padding the top twice.
    Column(
        modifier = Modifier.statusBarsPadding().then(
            Modifier
                .fillMaxSize()
                .systemBarsPadding()
        )
    ) {
        ToolbarWithSubtitle(
            navigationIcon = painterResource(R.drawable.arrow_back_32),
            onNavigationPressed = { dispatcher?.onBackPressed() },
            title = "디버그"
        )

        // weight(1f) gives the scroll area all height left under the toolbar, and verticalScroll
        // lets long account or tenant lists run past it.
        Column(
            modifier = Modifier
                .weight(1f)
                .background(screenBackgroundColor())
                .verticalScroll(rememberScrollState())
        ) {
            // Every value here is passed as non-null text, so a tap copies the value, not its
            // label; the version code is turned into a string because CopyableText takes strings
            // only.
            DebugSection(
                title = "디바이스",
                content = {
                    CopyableText(title = "DeviceId", text = viewState.deviceId)
                    CopyableText(title = "AppID", text = viewState.appId)
                    CopyableText(title = "FCMToken", text = viewState.fcmToken)
                    CopyableText(title = "appVersionName", text = viewState.appVersionName)
                    CopyableText(title = "appVersionCode", text = viewState.appVersionCode.toString())
                },
            )

            Spacer(modifier = Modifier.height(8.dp))

            DebugSection(
                title = "계정",
                content = {
                    viewState.accounts.forEach { account ->
                        val exceptProfileUrl =
                            """
                        key : ${account.id}
                        isMain : ${account.isMain}
                        displayName : ${account.displayName}
                        email : ${account.email}
                        profileUrl : ${account.profileUrl}
                        """
                                .trimIndent()
                        // trimIndent strips the shared leading indentation and the blank first and
                        // last lines, leaving five "name : value" lines. Tapping copies that whole
                        // block, while the email is shown only as the title.
                        CopyableText(title = account.email, text = exceptProfileUrl)
                    }
                },
            )

            Spacer(modifier = Modifier.height(8.dp))

            DebugSection(
                title = "테넌트",
                content = {
                    viewState.tenants.forEach { tenant ->
                        val exceptLogoUrl =
                            """
                        id : ${tenant.id}
                        displayName : ${tenant.displayName}
                        baseUrl : ${tenant.baseUrl}
                        logoUrl : ${tenant.logoUrl}
                        darkLogoUrl : ${tenant.darkLogoUrl}
                        symbol : ${tenant.symbol}
                        feature : ${tenant.feature}
                        """
                                .trimIndent()
                        // Each tenant gives a seven-line block built the same way; the display
                        // name is the row title, and the block is what gets copied.
                        CopyableText(title = tenant.displayName, text = exceptLogoUrl)
                    }
                },
            )
        }
    }
}
