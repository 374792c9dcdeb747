/*
 * Builds the offline downloads list by combining the flow of downloaded product groups from the
 * content holder with a set of expanded group keys, producing a UiState kept in a StateFlow. Each
 * group becomes a package, course or class item according to the runtime type of its product, and
 * its click actions point back at this view model. On start the first group's key is put into the
 * set. After that, toggleSelection adds or removes keys, and each change makes combine emit a new
 * state. Lesson playability checks go to the session repository, and TicketState failures are
 * handled by showing a blocking alert.
 */
package com.melroren.qube.feature.offline.viewModel

import app.content.ContentHolder
import ui.courselist.ExpandableCourseUiModel
import ui.courselist.ExpandableKlassUiModel
import ui.courselist.ExpandablePackageUiModel
import ui.courselist.NoOpAction
import ui.courselist.NoOpCallback
import app.offline.downloaded.CancelLessonAction
import app.offline.downloaded.DeleteLessonAction
import app.offline.downloaded.OnLessonClickReference
import app.offline.downloaded.RemoveLessonAction
import app.offline.downloaded.onClickRestartCoroutine
import app.offline.state.UiState
import app.repository2.SessionRepository
import app.sync.SyncStateStore
import app.ui.BaseViewModel
import app.ui.ExceptionHandlerMethod
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import lesson.download.TicketState
import welletra.LocalCourseTicket
import welletra.LocalPackageTicket

class OfflineDownloadedViewModel (
    val deviceRepository: SyncStateStore,
    private val getDownloadedProductGroupByPackageUseCase: ContentHolder,
    private val checkPlayableDownloadedLesson: SessionRepository
) : BaseViewModel() {

    /**
     * Replay of 1 hands the most recent event to a collector that subscribes after it was emitted.
     */
    val events: MutableSharedFlow<Any> = MutableSharedFlow(replay = 1)
    val eventFlow2: SharedFlow<Any> = events.asSharedFlow()

    private val selectedGroupIds = MutableStateFlow<Set<String>>(emptySet())

    /**
     * Recomputed whenever either source emits; stateIn with Eagerly starts collecting at once in
     * the view model scope, so uiState reads Loading only until the first group list arrives.
     */
    val uiState: StateFlow<UiState> =
        combine(
            getDownloadedProductGroupByPackageUseCase.getRepository(),
            selectedGroupIds
        ) { productGroups, selectedIds ->
            if (productGroups.isEmpty()) {
                // An empty group list gives Empty rather than Content with no products.
                UiState.Empty
            } else {
                val expandableProducts =
                    productGroups.map { group ->
                        val isExpanded = selectedIds.contains(group.productKey)
                        // Expansion is checked against group.productKey for every type, but
                        // package and course items take their shown key, title and cover from
                        // their own ticket; any other product becomes a single class item whose
                        // selected flag is the expansion state and whose click is
                        // DeleteLessonAction.
                        when (group.product) {
                            is LocalPackageTicket -> ExpandablePackageUiModel(
                                key = group.packageTicket.packageKey,
                                title = group.packageTicket.packageTitle,
                                coverUrl = group.packageTicket.packageThumbnail,
                                expanded = isExpanded,
                                onClick = RemoveLessonAction(this, group),
                                children = group.getChildBundles().map {
                                    // Child class rows only display: selected is false and the
                                    // click does nothing, so only the parent item carries an
                                    // action.
                                    ExpandableKlassUiModel.Factory
                                        .create(
                                            bundle = it,
                                            selected = false,
                                            onClick = NoOpCallback
                                        )
                                }
                            )

                            is LocalCourseTicket -> ExpandableCourseUiModel(
                                key = group.course.courseTicketKey,
                                title = group.course.courseTitle,
                                coverUrl = group.course.courseThumbnail,
                                expanded = isExpanded,
                                onClick = CancelLessonAction(this, group),
                                children = group.getChildBundles().map {
                                    ExpandableKlassUiModel.Factory
                                        .create(
                                            bundle = it,
                                            selected = false,
                                            onClick = NoOpAction
                                        )
                                }
                            )

                            else -> ExpandableKlassUiModel.Factory.create(
                                bundle = group,
                                selected = isExpanded,
                                onClick = DeleteLessonAction(this, group)
                            )
                        }
                    }

                UiState.Content(
                    products = expandableProducts,
                    onClick = OnLessonClickReference(this),
                )
            }
        }.stateIn(viewModelScope(), SharingStarted.Eagerly, UiState.Loading)

    init {
        viewModelScope().launch {
            loadInitialSelection()
        }
    }

    // Expands the first downloaded group when the screen opens.
    private suspend fun loadInitialSelection() {
        // Reads only the first emission of the groups flow; if it is null or empty nothing is
        // expanded and the set stays empty.
        val initialGroup = getDownloadedProductGroupByPackageUseCase.getRepository().first()?.firstOrNull()
        if (initialGroup != null) {
            selectedGroupIds.value = setOf(initialGroup.productKey)
        }
    }

    // Expands or collapses the group with the given key.
    fun toggleSelection(key: String) {
        // Works on a copy and assigns a new set, so the StateFlow sees a changed value and combine
        // rebuilds the state; for example from {A}, toggling A gives {} and toggling B gives {A,
        // B}.
        val currentIds = selectedGroupIds.value.toMutableSet()
        if (currentIds.contains(key)) {
            currentIds.remove(key)
        } else {
            currentIds.add(key)
        }
        selectedGroupIds.value = currentIds
    }

    /**
     * Delegates to the session repository's refresh with the downloaded lesson key.
     */
    suspend fun checkPlayableLessonUseCase(downloadedLessonKey: String) = checkPlayableDownloadedLesson.refresh(downloadedLessonKey)

    /** The offline support sheet's confirmation: restarts the app once the network is back. */
    suspend fun confirmOfflineSupport() = onClickRestartCoroutine()

    /**
     * Registered by the annotation as the handler for TicketState; the exception's contents are
     * not read, and the alert is not cancelable, so it closes only through its button.
     */
    @ExceptionHandlerMethod(throwable = TicketState::class)
    fun onNotPlayableDownloadedLessonHandle(exception: TicketState) {
        showAlertDialog(
            title = "재생할 수 없는 클래스에요",
            message = "인터넷 연결 후 다시 시도해 주세요.",
            positiveButtonText = "확인",
            cancelable = false
        )
    }
}
