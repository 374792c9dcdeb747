package feature.galvavik.question

import app.board.api.CreateItemApi
import app.board.api.UpdateItemApi
import app.bottomsheet.model.BottomSheetUiModel
import app.ui.createEventFlow
import event.QuestionBottomSheetEvent
import app.events.DelegatingEventFlow
import app.fetch.Fetcher
import app.model.TextFormatter
import app.prilerio.QuestionSheetViewModel
import app.ui.ExceptionHandlerMethod
import com.melroren.qube.R
import state2.EmptyState
import java.net.UnknownHostException
import app.bottomsheet.model.QuestionSheetUiModel
import app.change.ChangeType
import app.media.MediaSource
import app.prilerio.ImageSelectionJob
import app.prilerio.ModifyQuestionJob
import app.prilerio.RemoveSelectedImage
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import lesson2.Lesson
import lesson2.LessonType

class KlassRoomQuestionSheetViewModel(
    uiModel: BottomSheetUiModel,
    val createQuestionUseCase: CreateItemApi,
    modifyQuestionUseCase: UpdateItemApi,
    questionImageUploadUseCase: Fetcher,
    resourceProvider: TextFormatter,
) : QuestionSheetViewModel(
    uiModel,
    modifyQuestionUseCase,
    questionImageUploadUseCase,
    resourceProvider
) {

    private val mutableEventFlow = createEventFlow<QuestionBottomSheetEvent>()
    /**
     * Public handle that delegates to the private flow created above.
     */
    val questionEventFlow = DelegatingEventFlow(mutableEventFlow)

    @ExceptionHandlerMethod(
        throwable = EmptyState::class,
    )
    /**
     * Handles EmptyState failures named in the annotation and shows a snackbar chosen by the
     * wrapped cause.
     */
    fun createQuestionExceptionHandle(
        throwable: EmptyState
    ) {
        setLoading(true)
        throwable.cause.apply {
            // Only an UnknownHostException cause gets the network message; any other cause gets
            // the unknown-error message.
            if (this is UnknownHostException) showMessage(getString(R.string.snackbar_network_error))
            else showMessage(getString(R.string.snackbar_unknown_error))
        }
    }

    /** A draft the sheet hands back to the klass room when it is left in create mode. */
    val temporarySaveChannel = Channel<QuestionSheetUiModel>(Channel.CONFLATED)
    val eventFlow3 = temporarySaveChannel.receiveAsFlow()

    init {
        // The sheet's shared events reach the klass room's screen in its own words: leaving in the
        // close dialog closes the sheet, cancelling hides it, and a stored question is announced.
        viewModelScope.launch {
            events.collect { change ->
                mutableEventFlow.emit(
                    when (change) {
                        ChangeType.Positive -> QuestionBottomSheetEvent.Close
                        ChangeType.Negative -> QuestionBottomSheetEvent.Sheet
                        ChangeType.Create -> QuestionBottomSheetEvent.Created
                        ChangeType.Modify -> QuestionBottomSheetEvent.Modified
                    }
                )
            }
        }
    }

    /** Sends the draft as a new question of the klass room; the button stays off until it is stored or refused. */
    fun registerQuestion(klassRoomId: Long) {
        setLoading(false)
        viewModelScope.launch { createQuestion(klassRoomId) }
    }

    fun modifyQuestion() {
        setLoading(false)
        viewModelScope.launch { ModifyQuestionJob(this@KlassRoomQuestionSheetViewModel).run() }
    }

    fun showCloseConfirmDialog() = showCloseBottomSheetDialog()

    /** Uploads the picked pictures; the row shows its spinner until they are attached. */
    fun addImages(images: List<MediaSource>) {
        setImageUploading(true)
        viewModelScope.launch {
            ImageSelectionJob(this@KlassRoomQuestionSheetViewModel, images).run(this)
            setImageUploading(false)
        }
    }

    fun removeImage(image: MediaSource) = RemoveSelectedImage(this, image).run()

    /** Drops the stamped playback time; the chip offers to add one again for a video lesson. */
    fun removeTimeLine(lesson: Lesson?) {
        mutableUiState.value = when (val state = uiState.value) {
            is QuestionSheetUiModel -> state.copy(
                timeLine = "",
                lessonPosition = null,
                isVisibleTimeLine = lesson?.type == LessonType.VIDEO,
            )
            else -> state
        }
    }
}
