/*
 * Full-screen dialog showing a web page at the given URL under a close button titled with the
 * policy toolbar string. Back press and the close button both call onDismissRequest, and taps
 * outside do not.
 */
package app.privacy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.alertdialog.ResourceProvider as LocalResourceProvider
import app.theme.backgroundColor
import app.ui.components2.CloseButton
import app.web.WebPage
import com.melroren.qube.R

/**
 * 개인정보 처리방침 모달 창
 */

@Composable
fun PrivacyPolicyDialog(privacyPolicyUrl: String, onDismissRequest: () -> Unit) {
    // The dialog stays shown while composed, and onDismissRequest only reports the request, so the
    // caller must stop composing it to close it.
    Dialog(
        onDismissRequest = onDismissRequest, // 뒤로가기 버튼 시 닫힘
        properties = DialogProperties(
            dismissOnBackPress = true, // 뒤로 가기시 닫힘
            dismissOnClickOutside = false, // 바깥 영역 타치시 닫힘 방지
            usePlatformDefaultWidth = false
        )
    ) {
        // 모달 창이 가득 차도록 설정 (화면 전체를 덮음)
        val configuration = LocalConfiguration.current
        // Platform default width is turned off, so the column can take the full screen size in dp
        // from the configuration.
        val screenWidth = configuration.screenWidthDp.dp
        val screenHeight = configuration.screenHeightDp.dp

        Column(
            modifier = Modifier
                .background(backgroundColor())
                .width(screenWidth)
                .height(screenHeight)
        ) {
            val textFormatter = LocalResourceProvider.current
            CloseButton(title = textFormatter.getString(R.string.toolbar_policy)) {
                onDismissRequest()
            }
            // Takes the space below the close button in the column.
            WebPage(url = privacyPolicyUrl)
        }
    }
}
