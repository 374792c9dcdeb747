/*
 * Lesson row model that holds display text, thumbnail sources, status, selection and download
 * flags, plus no-argument callbacks for click, attachment and download actions; lessonKey becomes
 * the shared itemKey.
 */
package app.lesson.model

data class LessonUIModel(
    val lessonKey: String,
    val title: String,
    val description: String,
    val thumbnail: String?,
    val thumbnailIconResId: Int?,
    val status: LessonPreviewStatus,
    val label: String,
    val isSelected: Boolean,
    val isShowPlayIcon: Boolean,
    val isShowCompleted: Boolean,
    val isVisibleAttachmentButton: Boolean,
    val onClickAttachment: () -> Unit,
    val isVisibleDownloadButton: Boolean,
    val isDownloadCompleted: Boolean,
    val isDownloading: Boolean,
    val downloadPercentage: Int,
    val onClickDownload: () -> Unit,
    val onClickDeleteDownload: () -> Unit,
    val onClickCancelDownload: () -> Unit,
    val onClick: () -> Unit
) : KeyedUIModel(itemKey = lessonKey)
