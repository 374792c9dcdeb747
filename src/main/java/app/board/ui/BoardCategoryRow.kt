/*
 * Draws a horizontally scrolling strip of category chips, one per entry in categories. Each chip's
 * background and text colour follow the entry's isSelected flag, and each tap goes to the entry's
 * onClick. Selection is not stored here, so the caller must pass an updated list to move the
 * highlight.
 */
package app.board.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import board.ui.CategoryUiModel

@Composable
fun BoardCategoryRow(modifier: Modifier = Modifier, categories: List<CategoryUiModel>) {
    LazyRow(
        modifier = modifier.background(color = NavigationBarPadding.surfaceColor()),
        contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Each entry becomes one chip, and no key is given, so chips are identified by their
        // position in the list.
        items(categories) { category ->

            val color =
                if (category.isSelected) NavigationBarPadding.selectedBackgroundColor()
                else Color.Transparent
            // Unselected chips have a transparent background, so only the text colour from
            // NavigationBarPadding sets them apart from the strip's surface colour.
            val textColor =
                if (category.isSelected) NavigationBarPadding.selectedTextColor()
                else NavigationBarPadding.unselectedTextColor()

            // Clip comes before background so the fill takes the rounded 8dp shape, and padding
            // comes after the click handler so the 12dp by 8dp padded area also responds to taps.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(color = color)
                    .debounceClickable (
                        onClick = category.onClick
                    )
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = category.name,
                    color = textColor,
                    style = TextStyleDefaults.labelStyle(TextStyleDefaults.typography()),
                )
            }
        }
    }
}
