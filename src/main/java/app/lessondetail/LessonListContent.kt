/*
 * Holds the arguments of one OffsetHelper.LessonList call, so the same lessons and callbacks are
 * passed again when Compose restarts it.
 */
package app.lessondetail

import androidx.compose.runtime.Composer
import auth.tenant.TenantPreview
import composeutils.ComposeUtils
import kotlin.jvm.internal.Lambda

// Re-invokes the lesson list when its recompose scope restarts.
class LessonListContent(
    private val changedFlags: Int,
    private val lessons: List<TenantPreview>,
    private val onDismiss: () -> Unit,
    private val onLessonClick: (TenantPreview) -> Unit
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The changed argument from the restart is ignored; the captured flags, with their lowest
        // bit set, go through ComposeUtils.updateChangedFlags instead.
        val newChanged = ComposeUtils.updateChangedFlags(changedFlags or 1)
        OffsetHelper.LessonList(
            newChanged,
            composer,
            lessons,
            onDismiss,
            onLessonClick
        )
    }
}
