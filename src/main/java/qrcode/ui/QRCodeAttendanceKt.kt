/*
 * Shows the error state of the QR attendance view. A single centered column holds, from top to
 * bottom, the message carried by QRCodeState.Error, a tappable refresh row that calls
 * onClickRefresh, and two bullet lines of attendance guidance. The function keeps no state of its
 * own: everything it draws comes from uiState, the theme helpers and fixed strings. The caller
 * therefore decides when a new error or a refresh result replaces this screen.
 */
package qrcode.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.datacase.DataCaseSection
import app.ui.util.debounceClickable
import com.melroren.qube.R
import com.melroren.qube.feature.qrcode.QRCodeState
import app.compat2.NavigationBarPadding
import app.compat2.TextStyleDefaults
import app.compat2.themed
import app.richtext.StyledText

/**
 * Tapping the row only invokes onClickRefresh, so the caller must supply a callback that leads to
 * a new uiState.
 */
@Composable
fun QRCodeAttendanceScreen(
    modifier: Modifier,
    uiState: QRCodeState.Error,
    onClickRefresh: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(NavigationBarPadding.backgroundColor())
            .padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The full-width box reserves at least 240dp of height, matching the 240dp cap on the
        // square QR box in QRCodeExpiredScreen.
        Box(modifier = Modifier.fillMaxWidth().heightIn(min = 240.dp)) {
            // The message is centered in the reserved space whether it is one short line or
            // several.
            DataCaseSection(
                modifier = Modifier.align(Alignment.Center),
                text = uiState.message,
            )
        }
        // "재발급" 버튼
        Row(
            modifier = Modifier.debounceClickable(onClick = onClickRefresh).padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The row's debounceClickable comes before its padding, so the tap area covers the
            // label, the icon and the 8dp around them.
            StyledText(
                text = "재발급",
                color = NavigationBarPadding.refreshTextColor(),
                style = TextStyleDefaults.labelStyle().themed(),
            )
            // The description is null because the label beside the icon already names the action.
            Icon(
                painter = painterResource(id = R.drawable.refresh_16),
                contentDescription = null,
                tint = NavigationBarPadding.refreshIconColor(),
            )
        }
        // Both bullets share one ParagraphStyle, and the "\n" starts a second paragraph under it.
        // Each bullet's wrapped lines therefore get the same indent, and the line height is taken
        // from the body style.
        StyledText(
            modifier = Modifier.fillMaxWidth(),
            color = NavigationBarPadding.guideTextColor(),
            style = TextStyleDefaults.bodyStyle().themed(),
            text = buildAnnotatedString {
                // 줄바꿈된 줄은 글자 크기만큼 들여씀
                withStyle(ParagraphStyle(
                    textIndent = TextIndent(restLine = TextStyleDefaults.bodyStyle().fontSize),
                    lineHeight = TextStyleDefaults.bodyStyle().lineHeight)
                ) {
                    // Each bullet is a dot followed by two tabs, then the sentence.
                    append("•\t\t")
                    append("출석은 한 번만 가능해요.")
                    append("\n")
                    append("•\t\t")
                    append("QR 코드 스캔 시 출석 체크가 자동으로 완료돼요.")
                }
            },
        )
    }
}
