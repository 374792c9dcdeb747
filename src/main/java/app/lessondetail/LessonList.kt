package app.lessondetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.bottomsheet.QBottomSheet
import auth.tenant.TenantPreview

/** The tenant list in a bottom sheet: a pick goes to [onLessonClick], closing the sheet to [onDismiss]. */
@Composable
fun LessonList(lessons: List<TenantPreview>, onDismiss: () -> Unit, onLessonClick: (TenantPreview) -> Unit) {
    QBottomSheet(onDismissRequest = onDismiss) {
        TenantListSheet(tenants = lessons, onTenantSelected = onLessonClick)
    }
}

/** Runs [LessonList] in a given composer, as its restart lambda [LessonListContent] does. */
object OffsetHelper {
    fun LessonList(changed: Int, composer: Composer, lessons: List<TenantPreview>, onDismiss: () -> Unit, onLessonClick: (TenantPreview) -> Unit) {
        val content: @Composable () -> Unit = { LessonList(lessons, onDismiss, onLessonClick) }
        // A composable lambda is compiled to a function of the composer and the changed flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
