/*
 * Renders one tappable chapter row of a curriculum list from a ChapterUIModel, with the title and
 * description stacked on the left and an arrow icon on the right. The model supplies both the
 * expanded flag and the click handler, so this composable holds no expansion state of its own.
 * Tapping only calls onClick, and the arrow turns once the caller passes a model with isExpanded
 * flipped.
 */
package app.curriculum.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.lesson.model.ChapterUIModel
import app.richtext.StyledText
import app.ui.util.testTag
import com.melroren.qube.R
import ui.theme.TextStyleDefaults
import ui.theme.ThemeDefaults

@Composable
fun ChapterItem(modifier: Modifier = Modifier, chapterUIModel: ChapterUIModel) {
    // Expanded maps to 0 degrees and collapsed to 180, animated over 300 ms, so flipping
    // isExpanded from true to false turns the arrow half a turn; a change mid-animation continues
    // from the current angle.
    val angle by animateFloatAsState(
        targetValue = if (chapterUIModel.isExpanded) 0f else 180f,
        animationSpec = tween(300),
        label = ""
    )

    val interactionSource = remember { MutableInteractionSource() }
    // The 4 dp top padding sits outside the background and clickable, leaving an uncoloured,
    // non-tappable gap above each row, while the trailing 16 dp padding sits inside them, so the
    // ripple covers the whole padded row.
    Row(
        modifier
            .padding(top = 4.dp)
            .background(ThemeDefaults.defaultTheme.container)
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(),
                onClick = chapterUIModel.onClick
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the text column all the width the icon does not use, so long titles wrap
        // instead of pushing the arrow off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            StyledText(
                modifier = Modifier.testTag("curriculum_chapter_title"),
                text = chapterUIModel.title,
                color = ThemeDefaults.defaultTheme.textPrimary,
                style = TextStyleDefaults.emphasized(TextStyleDefaults.body())
            )
            StyledText(
                modifier = Modifier.testTag("curriculum_chapter_description"),
                text = chapterUIModel.description,
                color = ThemeDefaults.defaultTheme.textSecondary,
                style = TextStyleDefaults.body()
            )
        }
        Icon(
            painter = painterResource(R.drawable.arrow_top_20),
            contentDescription = null,
            modifier = Modifier.rotate(angle),
            tint = ThemeDefaults.defaultTheme.textSecondary
        )
    }
}
