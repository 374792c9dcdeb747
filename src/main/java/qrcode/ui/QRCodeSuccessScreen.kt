/*
 * Shows a QR code built from uiState.qrContent, with a refresh control and the same two bulleted
 * notes as the failure screen. A LaunchedEffect encodes the content through e_2 into a matrix,
 * copies each module into an ARGB pixel array and stores the resulting bitmap in remembered state.
 * That write recomposes the screen and hands the bitmap to GlideImage as its model. Tapping the
 * refresh row calls onClickRefresh, and a later Success state with different qrContent restarts
 * the effect and replaces the image.
 */
package qrcode.ui

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import qrcode.ui.AppHelpers as e_2
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.melroren.qube.R
import com.melroren.qube.feature.qrcode.QRCodeState as QRCodeUiState
import app.richtext.StyledText
import theme.accentColor
import theme.iconColor
import theme.screenBackgroundColor
import theme.secondaryTextColor
import typography.bodyTextStyle
import typography.labelTextStyle
import typography.toAppTextStyle
import app.ui.util.debounceClickable

/**
 * The opt-in is needed because GlideImage carries the experimental Glide Compose annotation.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun QRCodeSuccessScreen(
    modifier: Modifier,
    uiState: QRCodeUiState.Success,
    onClickRefresh: () -> Unit
) {
    // The state starts null, so GlideImage has no model until the first encode finishes. Because
    // remember has no key, an earlier bitmap stays on screen while a new qrContent is being
    // encoded.
    var bitmap by remember { mutableStateOf<Bitmap?>(value = null) }
    // The effect is keyed on qrContent. Recompositions with the same content do not re-encode,
    // while a new value cancels any running block and starts over.
    LaunchedEffect(key1 = uiState.qrContent) {
        // Uses medium error correction and a margin of 0, so the matrix has no blank border and
        // the code fills the whole square slot.
        val hints = mapOf(
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M,
            EncodeHintType.MARGIN to 0
        )
        // The result is read only through width, height and get(x, y), which gives one boolean per
        // module.
        val bitMatrix = e_2().encode(uiState.qrContent, BarcodeFormat.QR_CODE, hints)
        val width = bitMatrix.width
        val height = bitMatrix.height
        // The array is row-major, with one ARGB int per module. For a 25 by 25 matrix this is 625
        // entries, and row y = 2 begins at index 50.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                // Set modules become opaque black and the rest opaque white, so the image carries
                // its own white background whatever the screen color is.
                pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        // The bitmap has one pixel per module, and GlideImage scales it up to the 240dp box.
        // setPixels with offset 0 and stride width copies the array row by row over the full
        // bitmap.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, width, 0, 0, width, height)
        }
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = screenBackgroundColor())
            .padding(
                horizontal = 16.dp,
                vertical = 32.dp
            ),
        verticalArrangement = Arrangement.spacedBy(
            space = 8.dp
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed 240dp height with a 1:1 ratio gives a square the same size as the failure
        // screen's largest spinner slot.
        GlideImage(
            model = bitmap,
            contentDescription = "QR image",
            modifier = Modifier
                .height(height = 240.dp)
                .aspectRatio(ratio = 1f)
        )

        /*1. Retry*/
        Row(
            modifier = Modifier
                .debounceClickable(onClick = { onClickRefresh() })
                .padding(all = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(space = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label comes from the state and uses the accent color, where the failure screen
            // shows fixed text in the inactive color.
            StyledText(
                text = uiState.refreshText,
                color = accentColor(),
                style = labelTextStyle().toAppTextStyle()
            )
            
            Icon(
                painter = painterResource(id = R.drawable.refresh_16),
                contentDescription = null,
                tint = iconColor()
            )
        }

        /*2. Description*/
        StyledText(
            modifier = Modifier.fillMaxWidth(),
            text = buildAnnotatedString {
                // Hanging indent so wrapped lines align after the bullet
                withStyle(
                    style = ParagraphStyle(
                        textIndent = TextIndent(restLine = bodyTextStyle().fontSize),
                        lineHeight = bodyTextStyle().lineHeight
                    )
                ) {
                    append("\u2022\t\t")

                    append("출석은 한 번만 가능해요.")

                    // Splits the notes into two paragraphs that share the same hanging-indent
                    // paragraph style.
                    append("\n")

                    append("\u2022\t\t")

                    append("QR 코드 스캔 시 출석 체크가 자동으로 완료돼요.")
                }
            },
            color = secondaryTextColor(),
            style = bodyTextStyle().toAppTextStyle()
        )
    }
}
