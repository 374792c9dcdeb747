package app.curriculum.viewmodel

import app.curriculum.CurriculumState
import app.download.usecase.DownloadSessionResolver
import app.klass.model.OnlineKlassRoom
import app.lesson.model.ChapterClickAction
import app.lesson.model.ChapterUIModel
import app.lesson.model.ItemAttachmentAction
import app.lesson.model.ItemCancelAction
import app.lesson.model.ItemClickAction
import app.lesson.model.ItemDeleteAction
import app.lesson.model.ItemDownloadAction
import app.lesson.model.KeyedUIModel
import app.lesson.model.LessonLoadingUIModel
import app.lesson.model.LessonUIModel
import app.remote.RemoteCommentWriter
import app.remote3.TextProvider
import app.repository2.ItemRepository
import app.ui.BaseViewModel
import com.melroren.qube.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import lesson2.DownloadState
import lesson2.Lesson
import lesson2.LessonContent
import lesson2.QuizConsumption
import lesson2.VideoConsumption

/**
 * The klass room's curriculum: its chapters in order, each opened chapter followed by its lessons (a placeholder
 * while they load), the current lesson marked. A chapter click opens or closes it; a lesson click selects it.
 */
class CurriculumViewModel internal constructor(
    val klassRoom: OnlineKlassRoom,
    val downloadSessionResolver: DownloadSessionResolver,
    private val lessonAttachmentDownloadUseCase: RemoteCommentWriter,
    internal val itemRepository: ItemRepository,
    private val ticketTokenProvider: TextProvider,
) : BaseViewModel() {

    /** The room's lessons by chapter key, as the klass room loads them. */
    val chapterEvents = MutableSharedFlow<Map<String, List<Lesson>>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** The lesson playing in the room. */
    val downloadStatusState = MutableStateFlow<Lesson?>(null)

    val expandedChapterKeys = MutableStateFlow<List<String>>(emptyList())

    /** A chapter just opened, whose lessons the room is to load. */
    val chapterToggleEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val chapterToggleFlow = chapterToggleEvents.asSharedFlow()

    /** A lesson the learner picked. */
    private val lessonClicks = MutableSharedFlow<Lesson>(extraBufferCapacity = 1)
    val lessonProgressTracker = lessonClicks.asSharedFlow()

    init {
        // The room opens with the chapter of the lesson last studied.
        klassRoom.recentData?.chapterKey?.let { expandedChapterKeys.value = listOf(it) }
    }

    val uiState: StateFlow<CurriculumState> = combine(
        chapterEvents, expandedChapterKeys, downloadStatusState
    ) { chapterMap, expanded, current ->
        val items = ArrayList<KeyedUIModel>()
        klassRoom.chapters.forEach { chapter ->
            val isExpanded = chapter.key in expanded
            items += ChapterUIModel(
                chapterKey = chapter.key,
                title = chapter.title,
                description = format(R.string.text_curriculum_chapter_video_count, chapter.lessonCount),
                isExpanded = isExpanded,
                onClick = ChapterClickAction(chapter.key, ::onClickChapter),
            )
            if (isExpanded) {
                val lessons = chapterMap[chapter.key]
                if (lessons == null) {
                    items += LessonLoadingUIModel("loading-${chapter.key}")
                } else {
                    lessons.forEach { items += it.toUiModel(isSelected = it.key == current?.key) }
                }
            }
        }
        CurriculumState.Success(items) as CurriculumState
    }.stateIn(viewModelScope, SharingStarted.Eagerly, CurriculumState.Idle)

    /** Opens a closed chapter (asking the room for its lessons) or closes an open one. */
    fun onClickChapter(chapterKey: String) {
        val keys = expandedChapterKeys.value
        if (chapterKey in keys) {
            expandedChapterKeys.value = keys - chapterKey
        } else {
            expandedChapterKeys.value = keys + chapterKey
            chapterToggleEvents.tryEmit(chapterKey)
        }
    }

    fun onClickLesson(lesson: Lesson) {
        lessonClicks.tryEmit(lesson)
    }

    fun onClickDownload(lesson: Lesson) {
        viewModelScope.launch { downloadLesson(this@CurriculumViewModel, lesson) }
    }

    fun onClickAttachment(lesson: Lesson) {
        viewModelScope.launch {
            lessonAttachmentDownloadUseCase.writeComment(klassRoom, ticketTokenProvider.loadText(), lesson)
        }
    }

    private fun Lesson.toUiModel(isSelected: Boolean): LessonUIModel {
        val video = content as? LessonContent.VideoContent
        val status: Enum<*> = when (val c = consumption) {
            is VideoConsumption -> c.progressStatus
            is QuizConsumption -> c.quizStatus
        }
        val label = when (val c = consumption) {
            is VideoConsumption -> c.progressLabel
            is QuizConsumption -> c.statusLabel
        }
        val download = downloadInfo
        return LessonUIModel(
            lessonKey = key,
            title = title,
            description = video?.formattedPlayTime ?: typeLabel,
            thumbnail = video?.thumbnail?.takeIf { it.isNotEmpty() },
            thumbnailIconResId = R.drawable.list_play_20,
            status = status,
            label = label,
            isSelected = isSelected,
            isShowPlayIcon = isSelected && video != null,
            isShowCompleted = status == VideoConsumption.ProgressStatus.COMPLETED || status == QuizConsumption.QuizStatus.SOLVED,
            isVisibleAttachmentButton = attachments.isNotEmpty(),
            onClickAttachment = ItemAttachmentAction(::onClickAttachment, this),
            isVisibleDownloadButton = video?.downloadable == true,
            isDownloadCompleted = download?.downloadState == DownloadState.Completed,
            isDownloading = isInProgress,
            downloadPercentage = download?.downloadPercent?.toInt() ?: 0,
            onClickDownload = ItemDownloadAction(::onClickDownload, this),
            onClickDeleteDownload = ItemDeleteAction({ DeleteLessonDownloadAction(this@CurriculumViewModel, it).invoke() }, this),
            onClickCancelDownload = ItemCancelAction({ CancelLessonDownloadAction(this@CurriculumViewModel, it).invoke() }, this),
            onClick = ItemClickAction(::onClickLesson, this),
        )
    }
}
