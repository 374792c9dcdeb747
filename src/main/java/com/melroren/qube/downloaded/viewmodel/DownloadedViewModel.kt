package com.melroren.qube.downloaded.viewmodel

import app.content.ContentHolder
import app.content.ContentTask
import app.downloaded.actions.ApplySelectionAction
import app.downloaded.actions.ApplySelectionLambda
import app.downloaded.actions.CardLongClickHandler
import app.downloaded.actions.CardLongClickLambda
import app.downloaded.actions.CardLongClickReference
import app.downloaded.actions.DeleteClickHandler
import app.downloaded.actions.DeleteItemAction
import app.downloaded.actions.DeleteItemCallback
import app.downloaded.actions.DeleteItemLambda
import app.downloaded.actions.EnterEditingModeAction
import app.downloaded.actions.EnterEditingModeRef
import app.downloaded.actions.ExitEditingModeAction
import app.downloaded.actions.LessonClickHandler
import app.downloaded.actions.NoOpAction
import app.downloaded.actions.SelectionSync
import app.downloaded.actions.ShowDownloadedPageCoroutine
import app.downloaded.actions.ToggleItemAction
import app.downloaded.actions.ToggleSelectionAction
import app.downloaded.actions.VideoLongClickHandler
import app.downloaded.actions.VideoLongClickLambda
import app.downloaded.actions.VideoLongClickReference
import app.downloaded.actions.openFirstPreview
import app.editor.LectureEditorState
import app.repository2.ItemRepository
import app.repository2.SessionRepository
import app.repository2.SyncSource
import app.ui.BaseViewModel
import app.ui.ExceptionHandlerMethod
import app.ui.ViewModelExceptionHandler
import com.melroren.qube.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import lesson.download.TicketState
import ui.courselist.ExpandableCourseUiModel
import ui.courselist.ExpandableKlassUiModel
import ui.courselist.ExpandablePackageUiModel
import ui.courselist.SelectableCourseUiModel
import ui.courselist.SelectableKlassUiModel
import ui.courselist.SelectablePackageUiModel
import ui.courselist.SelectableVideoLessonUiModel
import welletra.LocalCourseTicket
import welletra.LocalPackageTicket
import welletra.ProductBundle

/**
 * The downloaded tab: the downloads grouped by package, course and klass, an editing mode that selects downloads
 * for deletion, and a lesson click that checks the download is still playable before opening it offline.
 */
class DownloadedViewModel(
    val downloadedLessonSyncToRemoteUseCase: SyncSource,
    private val getDownloadedPreviewUseCase: ContentHolder,
    val deleteDownloadedLessonUseCase: ItemRepository,
    private val clearPreviewUseCase: ContentTask,
    private val checkPlayableDownloadedLesson: SessionRepository,
) : BaseViewModel() {

    /** The selection of the editing mode: klass ticket key (or product key) to the keys of its selected downloads. */
    val selectedVideoIdsByLesson = MutableStateFlow<Map<String, Set<String>>>(emptyMap())

    /** True while the list is in editing mode. */
    val loaded = MutableStateFlow(false)

    /** Product keys of the expanded cards. */
    val expandedKeys = MutableStateFlow<Set<String>>(emptySet())

    val exceptionHandler = ViewModelExceptionHandler(this)

    val uiState: StateFlow<LectureEditorState> = combine(
        getDownloadedPreviewUseCase.getRepository(),
        selectedVideoIdsByLesson,
        loaded,
        expandedKeys,
    ) { items, selected, editing, expanded ->
        when {
            items.isEmpty() -> LectureEditorState.Empty
            editing -> editingState(items, selected)
            else -> LectureEditorState.Success(
                lectures = items.map { expandable(it, expanded) },
                onClickToolbarButton = EnterEditingModeAction(this),
                onLessonClick = LessonClickHandler(this),
                onLessonLongClick = EnterEditingModeRef(this),
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, LectureEditorState.Loading)

    init {
        viewModelScope.launch { openFirstPreview(this@DownloadedViewModel) }
    }

    /** Showing the page brings the downloads' expiry and ticket status up to date with the server. */
    fun onShowPage() {
        viewModelScope.launch { ShowDownloadedPageCoroutine(this@DownloadedViewModel).execute() }
    }

    @JvmName("scopeOfViewModel")
    fun getViewModelScope() = viewModelScope

    suspend fun checkPlayableDownloadedLessonUseCase(downloadedLessonKey: String) = checkPlayableDownloadedLesson.refresh(downloadedLessonKey)

    fun putSelection(key: String, combinedKeys: List<String>) {
        selectedVideoIdsByLesson.value = selectedVideoIdsByLesson.value + (key to combinedKeys.toSet())
    }

    @ExceptionHandlerMethod(throwable = TicketState::class)
    fun onNotPlayableDownloadedLessonHandle(exception: TicketState) {
        showAlertDialog(
            title = "재생할 수 없는 클래스에요",
            message = "인터넷 연결 후 다시 시도해 주세요.",
            positiveButtonText = "확인",
            cancelable = false
        )
    }

    private fun isSelected(bundle: ProductBundle, selected: Map<String, Set<String>>) =
        selected[bundle.klass.klassTicketKey].orEmpty().containsAll(bundle.downloadedLessons.map { it.combinedKey })

    private fun editingState(items: List<ProductBundle>, selected: Map<String, Set<String>>): LectureEditorState.Editing {
        val count = selected.values.sumOf { it.size }
        val all = items.all { bundle ->
            if (bundle.product is LocalPackageTicket || bundle.product is LocalCourseTicket) bundle.getChildBundles().all { isSelected(it, selected) }
            else isSelected(bundle, selected)
        }
        return LectureEditorState.Editing(
            toolbarButtonLabel = getString2(if (all) R.string.button_deselect_all else R.string.button_select_all),
            onClickToolBarButton = SelectionSync(this, items),
            selectableLectureUiModels = items.map { bundle ->
                when (val product = bundle.product) {
                    is LocalPackageTicket -> {
                        val children = bundle.getChildBundles()
                        val chosen = children.all { isSelected(it, selected) }
                        SelectablePackageUiModel(bundle.productKey, product.packageTitle, product.packageKey, chosen,
                            ApplySelectionAction(bundle, chosen, this), children.map { selectable(it, selected) }, product.packageThumbnail)
                    }
                    is LocalCourseTicket -> {
                        val children = bundle.getChildBundles()
                        val chosen = children.all { isSelected(it, selected) }
                        SelectableCourseUiModel(bundle.productKey, product.courseTitle, product.courseTicketKey, chosen,
                            ApplySelectionLambda(bundle, chosen, this), children.map { selectable(it, selected) }, product.courseThumbnail)
                    }
                    else -> selectable(bundle, selected)
                }
            },
            deleteButtonLabel = getFormattedString(R.string.button_delete_with_count, count),
            isDeleteButtonVisible = count > 0,
            onClickDeleteButton = DeleteClickHandler(this),
            onBackPressed = ExitEditingModeAction(this),
        )
    }

    private fun selectable(bundle: ProductBundle, selected: Map<String, Set<String>>): SelectableKlassUiModel {
        val klass = bundle.klass
        val videos = bundle.downloadedLessons.map { lesson ->
            val title = (lesson as? app.download4.DownloadedVideoLesson)?.lessonTitle ?: lesson.lessonKey
            SelectableVideoLessonUiModel(lesson.combinedKey, title,
                selected[lesson.ticketKey].orEmpty().contains(lesson.combinedKey), ToggleItemAction(this, lesson))
        }
        return SelectableKlassUiModel(klass.klassTicketKey, klass.klassTitle, klass.klassId, klass.klassTicketKey,
            isSelected(bundle, selected), ToggleSelectionAction(videos, this, bundle), videos, klass.klassThumbnail)
    }

    private fun expandable(bundle: ProductBundle, expanded: Set<String>) = when (val product = bundle.product) {
        is LocalPackageTicket -> ExpandablePackageUiModel(bundle.productKey, product.packageTitle, product.packageThumbnail,
            bundle.productKey in expanded, DeleteItemAction(this, bundle), CardLongClickHandler(this),
            bundle.getChildBundles().map { child ->
                ExpandableKlassUiModel.Factory.fromDownloadedPreview(child, true, NoOpAction, CardLongClickHandler(this),
                    VideoLongClickHandler(this))
            })
        is LocalCourseTicket -> ExpandableCourseUiModel(bundle.productKey, product.courseTitle, product.courseThumbnail,
            bundle.productKey in expanded, DeleteItemCallback(this, bundle), CardLongClickLambda(this),
            bundle.getChildBundles().map { child ->
                ExpandableKlassUiModel.Factory.fromDownloadedPreview(child, true, NoOpAction, CardLongClickLambda(this),
                    VideoLongClickLambda(this))
            })
        else -> ExpandableKlassUiModel.Factory.fromDownloadedPreview(bundle, bundle.productKey in expanded,
            DeleteItemLambda(this, bundle), CardLongClickReference(this), VideoLongClickReference(this))
    }

    companion object {
        fun removeLessonSelection(viewModel: DownloadedViewModel, key: String) {
            viewModel.selectedVideoIdsByLesson.value = viewModel.selectedVideoIdsByLesson.value - key
        }

        /** A long press on a card starts editing with the card's downloads selected. */
        fun onCardLongClick(viewModel: DownloadedViewModel, selection: Map<String, Set<String>>) {
            viewModel.selectedVideoIdsByLesson.value = selection
            viewModel.loaded.value = true
        }

        /** A long press on a video starts editing with that video selected. */
        fun onVideoLongClick(viewModel: DownloadedViewModel, ticketKey: String, combinedKey: String) {
            viewModel.selectedVideoIdsByLesson.value = mapOf(ticketKey to setOf(combinedKey))
            viewModel.loaded.value = true
        }

        /** Expands or collapses the card of the product. */
        fun toggleSelection(viewModel: DownloadedViewModel, productKey: String) {
            val keys = viewModel.expandedKeys.value
            viewModel.expandedKeys.value = if (productKey in keys) keys - productKey else keys + productKey
        }

        /** Expands the first card when the page opens. */
        suspend fun openFirstDownloadedPreview(viewModel: DownloadedViewModel) {
            val first = viewModel.getDownloadedPreviewUseCase.getRepository().first().firstOrNull() ?: return
            viewModel.expandedKeys.value = setOf(first.productKey)
        }
    }
}
