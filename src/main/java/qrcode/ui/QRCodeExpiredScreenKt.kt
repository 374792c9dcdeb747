/*
 * Shows the expired state of the QR attendance view: a faint, blurred QR code behind an expiry
 * notice, a refresh row, and the same two guidance bullets as the error screen. Two effects drive
 * it. One watches the host lifecycle state and calls onClickRefresh each time the state becomes
 * RESUMED, so returning to the screen requests a new code without a tap. The other encodes a fixed
 * string once into a matrix, converts it into a bitmap and stores it in remembered state, which
 * recomposes the image.
 */
package qrcode.ui

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.compat2.NavigationBarPadding
import app.compat2.TextStyleDefaults
import app.compat2.themed
import app.datacase.DataCaseSection
import app.richtext.StyledText
import app.ui.util.debounceClickable
import androidx.lifecycle.Lifecycle
import app.ui.drag.AppHelpers
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.melroren.qube.R

/**
 * The opt-in is needed because GlideImage is marked experimental in Glide's Compose integration.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun QRCodeExpiredScreen(
    modifier: Modifier,
    onClickRefresh: () -> Unit,
) {
    // Collecting currentStateFlow turns each lifecycle transition of the current owner into a
    // recomposition with the new state value.
    val state by LocalLifecycleOwner.current
        .lifecycle
        .currentStateFlow
        .collectAsState()

    // 만료된 QR 코드 자리에 임의의 내용으로 만든 QR 코드를 씀
    var bitmap by remember { mutableStateOf<Bitmap?>(null) }

    // 화면이 RESUMED 상태가 되면 재발급을 요청함
    LaunchedEffect(state) {
        // The effect restarts on each change of state. A CREATED, STARTED, RESUMED sequence calls
        // onClickRefresh once, at RESUMED, and every later pause and resume calls it again. If the
        // owner is already RESUMED when the screen enters composition, the call fires at once.
        if (state == Lifecycle.State.RESUMED) onClickRefresh()
    }
    // Keyed on Unit, this effect runs once each time the screen enters composition. Until it
    // finishes, bitmap is null and GlideImage receives a null model.
    LaunchedEffect(Unit) {
        // The hints request medium error correction and no margin around the symbol.
        val hints = mapOf(
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M,
            EncodeHintType.MARGIN to 0,
        )
        // Pixels are filled row by row, with index j mapping to x = j % width and y = j / width,
        // and a module is drawn black when get(x, y) is true. For example, with width 25, j = 27
        // reads module (2, 1).
        AppHelpers()
            .encode("dumpqrcodeahahahahahahahahahahahahahahahahahaha", BarcodeFormat.QR_CODE, hints)
            .let { m ->
                val pixels = IntArray(m.width * m.height) { j ->
                    if (m.get(j % m.width, j / m.width)) Color.BLACK else Color.WHITE
                }
                // The ARGB_8888 bitmap is exactly width by height. setPixels with offset 0 and
                // stride width copies the whole array in one call, and assigning bitmap recomposes
                // GlideImage.
                bitmap = Bitmap.createBitmap(m.width, m.height, Bitmap.Config.ARGB_8888).also {
                    it.setPixels(pixels, 0, m.width, 0, 0, m.width, m.height)
                }
            }
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(NavigationBarPadding.backgroundColor())
            .padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The box is square and at most 240dp wide, so the image and the notice share one centered
        // area even on wide screens.
        Box(modifier = Modifier.widthIn(max = 240.dp).aspectRatio(1f)) {
            // An 8dp blur plus 5% opacity leaves the QR code only as a faint backdrop, keeping the
            // notice on top readable.
            GlideImage(
                modifier = Modifier.fillMaxSize()
                    .aspectRatio(1f)
                    .blur(radius = 8.dp)
                    .alpha(0.05f),
                model = bitmap,
                contentDescription = "QR image",
            )
            // Because it is declared after the image inside the Box, the notice is drawn over the
            // image, at its center.
            DataCaseSection(
                modifier = Modifier.align(Alignment.Center),
                text = "QR코드가 만료되었습니다",
            )
        }
        // "재발급" 버튼
        Row(
            modifier = Modifier.debounceClickable(onClick = onClickRefresh).padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The Row's clickable comes before its padding, so a tap on the label, the icon or the
            // 8dp around them triggers a refresh.
            StyledText(
                text = "재발급",
                color = NavigationBarPadding.refreshTextColor(),
                style = TextStyleDefaults.labelStyle().themed(),
            )
            // The icon is decorative, since the adjacent label names the action.
            Icon(
                painter = painterResource(id = R.drawable.refresh_16),
                contentDescription = null,
                tint = NavigationBarPadding.refreshIconColor(),
            )
        }
        // The single ParagraphStyle applies to both bullet paragraphs, so each one indents its
        // wrapped lines and uses the body style's line height.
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
