/*
 * Shows attachments in a scrollable bottom sheet that opens fully expanded, with a header showing
 * the item count followed by one bordered row per attachment. Each row keeps its own countdown,
 * which blocks repeat clicks for three seconds after an accepted click. During the countdown a
 * spinner replaces the download icon. The countdown runs in an effect that exists only while the
 * spinner branch is composed.
 */
package app.ui.post

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import board.BoardAttachmentUiModel
import kotlinx.coroutines.delay
import app.ui.util.debounceClickable
import app.richtext.StyledText
import app.bottomsheet.QBottomSheet
import app.ui.palette.attachmentBorderColor
import app.ui.palette.attachmentIconColor
import app.ui.palette.attachmentNameColor
import app.ui.palette.sheetCountColor
import app.ui.palette.sheetTitleColor
import app.ui.text.asHeaderStyle
import app.ui.text.heading5
import app.ui.text.paragraph2
import com.melroren.qube.R

@Composable
fun BoardItemDetailAttachmentBottomSheet(
    onDismissRequest: () -> Unit,
    attachmentItems: List<BoardAttachmentUiModel>
) {
    // skipPartiallyExpanded opens the sheet straight to full height instead of stopping at an
    // intermediate state.
    QBottomSheet(
        skipPartiallyExpanded = true,
        onDismissRequest = onDismissRequest,
        content = {
            Column(
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                ) {
                    StyledText(
                        text = "첨부파일",
                        style = heading5().asHeaderStyle(),
                        color = sheetTitleColor()
                    )
                    Spacer(Modifier.width(4.dp))
                    StyledText(
                        text = attachmentItems.size.toString(),
                        style = heading5().asHeaderStyle(),
                        color = sheetCountColor()
                    )
                }
                Spacer(Modifier.height(24.dp))
                attachmentItems.forEach { item ->
                    // Seconds left before the item can be clicked again
                    val progress = remember { mutableIntStateOf(0)}
                    val clickable =
                        Modifier.debounceClickable {
                            // The action runs only when the count is zero or below. It then sets
                            // three seconds and calls the item's onClick, so taps during the
                            // countdown are dropped rather than queued.
                            if (progress.intValue <= 0) {
                                progress.intValue = 3
                                item.onClick()
                            }
                        }

                    // Clip comes before the border and the click modifier, so touch feedback stays
                    // inside the 4dp corners. The inner 12dp padding follows clickable, so it is
                    // part of the tap area.
                    Row(
                        Modifier
                            .padding(horizontal = 16.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .border(1.dp, attachmentBorderColor(), RoundedCornerShape(4.dp))
                            .then(clickable)
                            .padding(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        StyledText(
                            modifier = Modifier.weight(1f),
                            text = item.name,
                            style = paragraph2(),
                            color = attachmentNameColor()
                        )

                        // Reading progress here makes the row recompose on every tick, which
                        // switches between the spinner and the icon.
                        if (progress.intValue > 0) {
                            // Keyed on Unit, this effect starts when the branch enters composition
                            // and is cancelled when it leaves. For example, a click at 0s sets 3,
                            // and the ticks give 2 at 1s, 1 at 2s and 0 at 3s. The loop then ends
                            // and the else branch takes over. The next accepted click re-enters
                            // this branch and starts a fresh effect.
                            LaunchedEffect(Unit) {
                                while (progress.intValue > 0) {
                                    delay(1000L)
                                    progress.intValue -= 1
                                }
                            }
                            CircularProgressIndicator(
                                modifier = Modifier.size(20.dp),
                                color = attachmentIconColor(),
                                strokeWidth = 2.dp,
                            )
                        } else {
                            Icon(
                                painter = painterResource(R.drawable.file_download_20),
                                contentDescription = null,
                                tint = attachmentIconColor()
                            )
                        }
                    }
                    // Gap between attachment rows. The 14dp spacer after the loop adds room below
                    // the last row.
                    Spacer(Modifier.height(8.dp))
                }
                Spacer(Modifier.height(14.dp))
            }
        }
    )
}
