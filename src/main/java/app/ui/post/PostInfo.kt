/*
 * Renders a post's header block on the card background. From top to bottom it shows an optional
 * category chip, the title and an optional author line. Below them is a meta row with the date and
 * view count, plus an optional attachment button pushed to the row's end. Every parameter has a
 * default, so the composable can be called with no arguments. Each nullable input removes its
 * element together with the spacing tied to it, while title, date and view count always show.
 */
package app.ui.post

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.colors.NavigationBarPadding
import app.richtext.StyledText
import app.textstyles.TextStyleDefaults
import app.typography.TypographyProvider
import app.ui.buttons.iconLabelButton
import app.ui.labelchip.LabelChipPresets
import com.melroren.qube.R

@Composable
fun postInfo(
    modifier: Modifier = Modifier,
    title: String = "title",
    category: String? = "카테고리",
    author: String? = "작성자",
    date: String = "2021-09-01",
    viewCount: String = "조회수 1",
    onClickAttachment: () -> Unit = EmptyAction,
    attachmentLabel: String? = "첨부파일 1개"
) {
    Column(
        modifier = modifier
            .background(NavigationBarPadding.cardBackground())
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 8dp spacer below the chip sits inside this branch, so without a category the title
        // starts right at the top padding.
        if (category != null) {
            LabelChipPresets.outlinedChip(
                label = category
            )
            Spacer(
                modifier = Modifier
                    .height(8.dp)
            )
        }
        // Read in composable scope; the title alone uses typography.paragraph2, while the other
        // texts use body2.
        val typography = TypographyProvider.current
        StyledText(
            text = title,
            color = NavigationBarPadding.primaryTextColor(),
            style = TextStyleDefaults.fromTypography(style = typography.paragraph2)
        )
        // The 4dp spacer is inside the branch, so a null author leaves no gap under the title.
        if (author != null) {
            Spacer(
                modifier = Modifier
                    .height(4.dp)
            )
            StyledText(
                text = author,
                color = NavigationBarPadding.mutedTextColor(),
                style = TextStyleDefaults.body2(),
            )
        }

        // Fixed gap separating the meta row from whichever of title or author comes last.
        Spacer(
            modifier = Modifier
                .height(16.dp)
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            StyledText(
                text = date,
                color = NavigationBarPadding.mutedTextColor(),
                style = TextStyleDefaults.body2(),
            )
            // Used as a vertical separator: padding is applied before width, so the row gives it 8
            // + 1 + 8 = 17dp, a 1dp by 12dp line with blank margins on both sides.
            Divider(
                modifier = Modifier
                    .height(12.dp)
                    .padding(horizontal = 8.dp)
                    .width(1.dp),
                color = NavigationBarPadding.dividerColor()
            )

            StyledText(
                text = viewCount,
                color = NavigationBarPadding.mutedTextColor(),
                style = TextStyleDefaults.body2(),
            )
            // weight(1f) takes all width left over in the Row, pushing the attachment button to
            // the far end.
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
            // A null label hides the button and its click handler, but the weighted spacer still
            // fills the row.
            if (attachmentLabel != null) {
                iconLabelButton(
                    onClick = onClickAttachment,
                    icon = painterResource(R.drawable.file_download_20),
                    label = attachmentLabel,
                )
            }
        }
    }
}
