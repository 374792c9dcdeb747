/*
 * Draws a cover image loaded by Glide from a URL, cropped to fill a box with rounded corners. It
 * can overlay a primary label chip at the top-left for a package, a course, or both.
 */
package app.course.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.labelchip.LabelChipPresets
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * 과정/패키지 커버 이미지 (라벨 칩 포함)
 *
 * @param modifier 커버 스타일 적용을 위한 수식어
 * @param coverImageUrl 커버 이미지 URL
 * @param showPackageBadge 패키지 라벨 표시 여부
 * @param showCourseBadge  과정 라벨 표시 여부
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun showCoverImage(
    modifier: Modifier,
    coverImageUrl: String,
    showPackageBadge: Boolean,
    showCourseBadge: Boolean
) {
    Box(
        modifier = modifier.clip(RoundedCornerShape(4)),
        contentAlignment = Alignment.TopStart
    ) {
        GlideImage(
            model = coverImageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        if (showPackageBadge) {
            LabelChipPresets.primaryChip(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(horizontal = 5.dp, vertical = 5.dp),
                text = "패키지"
            )
        }

        // Both chips share the same alignment and padding, so when both flags are true the course
        // chip is drawn over the package chip.
        if (showCourseBadge) {
            LabelChipPresets.primaryChip(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(horizontal = 5.dp, vertical = 5.dp),
                text = "코스"
            )
        }
    }
}
