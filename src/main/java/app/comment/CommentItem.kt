/*
 * Renders one comment row: a 32dp profile image, a column with editor, body text and date, and,
 * when the caller allows it, a trailing menu icon. Tapping the icon sets a flag held in local
 * remembered state, which opens a bottom sheet with two entries. Each entry runs its callback from
 * the caller and then closes the sheet. The caller supplies the data and the update and delete
 * actions, while whether the sheet is shown is tracked only inside this composable.
 */
package app.comment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.bottomsheet.QBottomSheet
import app.color.NavigationBarPadding
import app.richtext.StyledText
import app.typography.TextStyleDefaults
import app.ui.util.debounceClickable
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.melroren.qube.R

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CommentItem(
    modifier: Modifier = Modifier,
    contents: String,
    date: String,
    editor: String,
    profileImage: String,
    showMenu: Boolean,
    onClickDelete: () -> Unit,
    onClickUpdate: () -> Unit,
) {
    // Kept across recompositions of this item and starts false. After the sheet opens, this flag
    // alone decides whether it stays shown, whatever showMenu does.
    var isShowMenu by remember {
        mutableStateOf(false)
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Glide loads profileImage and shows the noprofile drawable as a placeholder while the
        // image loads.
        GlideImage(
            model = profileImage,
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            requestBuilderTransform = {
                it.placeholder(R.drawable.noprofile)
            },
        )
        // Weight 1f gives the text column all the width left after the 32dp image, the 8dp gaps
        // and the optional icon, which keeps the icon at the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            StyledText(
                text = editor,
                color = NavigationBarPadding.primaryTextColor(),
                style = TextStyleDefaults.bold(TextStyleDefaults.captionStyle()),
            )
            StyledText(
                text = contents,
                color = NavigationBarPadding.bodyTextColor(),
                style = TextStyleDefaults.bodyStyle(),
            )
            StyledText(
                text = date,
                color = NavigationBarPadding.captionTextColor(),
                style = TextStyleDefaults.captionStyle(),
            )
        }

        // When showMenu is false no icon is drawn, so the sheet cannot be opened from this row.
        if (showMenu) {
            // Modifier order matters here: the click area covers the full 32dp box, and the
            // padding applied after it insets the icon, leaving 32 − 2×6 = 20dp for drawing.
            Icon(
                painter = painterResource(R.drawable.more_20),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .debounceClickable {
                        isShowMenu = true
                    }
                    .padding(6.dp),
                tint = NavigationBarPadding.iconTintColor(),
            )
        }

        // The sheet's dismiss request clears the flag, so the next tap on the icon can open the
        // sheet again.
        if (isShowMenu) {
            QBottomSheet(
                onDismissRequest = {
                    isShowMenu = false
                }
            ) {
                Column {
                    StyledText(
                        text = "수정",
                        color = NavigationBarPadding.primaryTextColor(),
                        style = TextStyleDefaults.medium(TextStyleDefaults.menuStyle()),
                        modifier = Modifier
                            .fillMaxWidth()
                            .debounceClickable {
                                // The update callback runs before the flag is cleared, so the
                                // action starts before the sheet closes.
                                onClickUpdate()
                                isShowMenu = false
                            }
                            .padding(horizontal = 20.dp, vertical = 16.dp),
                    )
                    StyledText(
                        text = "삭제",
                        color = NavigationBarPadding.primaryTextColor(),
                        style = TextStyleDefaults.medium(TextStyleDefaults.menuStyle()),
                        modifier = Modifier
                            .fillMaxWidth()
                            .debounceClickable {
                                // Delete uses the same order: the callback runs first, then the
                                // sheet closes.
                                onClickDelete()
                                isShowMenu = false
                            }
                            .padding(horizontal = 20.dp, vertical = 16.dp),
                    )
                }
            }
        }
    }
}
