package galvavik.detail

import app.base2.BaseView
import app.ui.event.ShowAlertEvent
import app.download.usecase.DownloadSessionResolver
import app.download.usecase.DownloadWarning
import app.error7.ApiError
import app.klass.model.KlassRoomCompletion
import app.klass.model.OnlineKlassRoom
import app.galvavik.KlassRoomDetailModel
import app.remote.RemoteCommentPager
import app.remote.RemoteCommentWriter
import app.remote3.TextProvider
import app.repository2.ItemRepository
import app.ui.BaseViewModel
import app.ui.ExceptionHandlerMethod
import com.melroren.qube.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import feedback.remote.AccountRemoteSource
import feedback.storage.FeedBackStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import lesson2.Lesson
import app.track.Segment
import lesson2.LessonContent
import lesson2.VideoConsumption
import java.net.UnknownHostException

@HiltViewModel(assistedFactory = KlassRoomDetailViewModelFactory::class)
class KlassRoomDetailViewModel @AssistedInject constructor(
	@Assisted val klassRoom: OnlineKlassRoom,
	internal val getLessonWithDownloadInfoUseCase: RemoteCommentPager,
	internal val attachmentDownloadUseCase: RemoteCommentWriter,
	private val videoLessonDownloadUseCase: DownloadSessionResolver,
	internal val deleteDownloadedLessonUseCase: ItemRepository,
	private val klassRoomCompletionUseCase: AccountRemoteSource,
	internal val getTrackUseCase: FeedBackStorage,
	internal val ticketTokenProvider: TextProvider,
) : BaseViewModel() {

	internal val selectedLessonIdState = MutableStateFlow("0")
	internal val isLoadingState = MutableStateFlow(false)

	private val completionState = MutableStateFlow<KlassRoomCompletion?>(null)

	/**
	 * Init blocks and property initializers run in declaration order, so completionState must stay
	 * declared above this block.
	 */
	init {
		loadKlassRoomCompletion()
	}

	/**
	 * combine emits only after all four flows have emitted once; until pageComments does,
	 * subscribers see KlassRoomDetailModel.Empty.
	 */
	val uiState = combine(
		getLessonWithDownloadInfoUseCase.pageComments(
			klassRoom
		),
		selectedLessonIdState,
		isLoadingState,
		completionState,
	) { lesson, selectedLessonId, isLoading, completionStats ->

		val completionModels = if (completionStats == null) {
			// A null completion yields no rows; each present stat adds one row, so the list holds
			// zero to two entries.
			emptyList()
		} else {
			mutableListOf<KlassRoomDetailModel.KlassCompletionModel>().apply {
				completionStats.videoCompletion?.let { videoStat ->
					add(
						KlassRoomDetailModel.KlassCompletionModel(
							rate = videoStat.rate.toInt(),
							count = videoStat.completedCount,
							total = videoStat.criteria.totalCount,
							isCompleted = videoStat.isCompleted,
							title = "동영상 수료 기준 : 개별 동영상 시청률 ${videoStat.criteria.threshold}% 이상 수강",
						)
					)
				}

				completionStats.quizCompletion?.let { quizStat ->
					add(
						KlassRoomDetailModel.KlassCompletionModel(
							rate = quizStat.rate.toInt(),
							count = quizStat.completedCount,
							total = quizStat.criteria.totalCount,
							isCompleted = quizStat.isCompleted,
							title = "퀴즈 수료 기준 : 개별 퀴즈 ${quizStat.criteria.threshold}점 이상 획득",
						)
					)
				}
			}
		}

		KlassRoomDetailModel(
			klass = KlassRoomDetailModel.KlassModel(
				klassTitle = klassRoom.klassTitle,
				klassProgressRate = selectedLessonId,
			),
			completionModels = completionModels,
			lesson = KlassRoomDetailModel.LessonModel(
				title = lesson?.title ?: "",
				progress = (lesson?.consumption as? VideoConsumption)?.progressRate ?: "0",
				downloadInProgress = lesson?.isInProgress() ?: false,
				isDownloadSuccessfully = lesson?.isCompleted() ?: false,
				downloadProgress = lesson?.downloadInfo?.downloadPercent?.toInt() ?: 0,
				isAttachmentVisible = lesson?.attachments?.isNotEmpty() == true,
				isDownloadButtonVisible = (lesson?.isCompleted() == true)
						|| lesson?.content is LessonContent.VideoContent,
				showPlayableTrack = lesson?.hasPartialProgress() ?: false,
				enabledPlayableTrack = (isLoading) && (lesson?.hasPartialProgress() ?: false),
				onClickAttachmentDownload = {
					if (lesson != null) {
						// The click lambdas capture the lesson from this emission, so a tap acts
						// on that lesson even if a newer one has since arrived.
						viewModelScope.launch {
							downloadAttachment(lesson)
						}
					}
				},
				onClickVideoDownload = {
					if (lesson != null) {
						// A tap confirms cancel while downloading, confirms delete once completed,
						// and otherwise tries to start a download.
						if (lesson.isInProgress()) {
							showAlertDialog(
								title = getString2(R.string.dialog_download_cancel_title),
								positiveButtonText = getString2(R.string.button_cancel),
								positiveAction = {
									viewModelScope.launch {
										DownloadRetryAction(this@KlassRoomDetailViewModel, lesson)()
									}
								},
								positiveButtonTheme = ShowAlertEvent.ButtonTheme.Error,
								negativeButtonText = getString2(R.string.button_close)
							)
						} else if (lesson.isCompleted()) {
							showAlertDialog(
								title = getString2(R.string.dialog_video_delete_title),
								positiveButtonText = getString2(R.string.button_delete),
								positiveAction = {
									viewModelScope.launch {
										DownloadClickAction(this@KlassRoomDetailViewModel, lesson)()
									}
								},
								positiveButtonTheme = ShowAlertEvent.ButtonTheme.Error,
								negativeButtonText = getString2(R.string.button_close)
							)
						} else {
							viewModelScope.launch {
								val downloadResolution =
									videoLessonDownloadUseCase.resolveSession(klassRoom)

								when (downloadResolution) {
									DownloadWarning.NEED_INTERNET_CONNECTION -> {
										showMessage("인터넷에 연결되어 있는지 확인해주세요.")
									}

									DownloadWarning.REQUIRE_WIFI -> {
										showMessage("Wi-Fi를 연결해야 다운로드할 수 있어요.")
									}

									DownloadWarning.MUCH_DOWNLOADED_ERROR -> {
										showAlertDialog(
											title = "다운로드 가능한 개수를 초과했어요",
											message = "한 기기당 최대 20개까지 다운로드를 할 수 있어요. 동영상 삭제 후 다시 시도해 주세요.",
											positiveButtonText = "확인",
											positiveAction = null,
											cancelable = true,
										)
									}

									// No message for this case; whether the download starts
									// depends only on isAllowed below.
									DownloadWarning.ALL_DOWNLOADED -> {}
								}

								// The warning is shown first, and isAllowed alone then decides
								// whether the status update runs.
								if (downloadResolution.isAllowed) {
									// Runs as a child of the outer launch, so it is cancelled
									// along with viewModelScope.
									launch(Dispatchers.IO) {
										videoLessonDownloadUseCase.updateStatus(
											klassRoom = klassRoom,
											lesson = lesson,
										)
									}
								}
							}
						}
					}
				},
				onClickPlayTrack = {
					if (lesson != null && !isLoading) {
						// This runs only on a click, after construction, so downloadedLessonsState
						// is initialized although it is declared below uiState.
						downloadedLessonsState.value = emptyList()
						viewModelScope.launch {
							playTrack(lesson)
						}
					}
				},
			)
		)
	}.stateIn(
		viewModelScope,
		SharingStarted.WhileSubscribed(),
		KlassRoomDetailModel.Empty
	)

	internal val downloadedLessonsState = MutableStateFlow(emptyList<Segment>())
	val downloadedLessons = downloadedLessonsState.asStateFlow()

	@ExceptionHandlerMethod(throwable = ApiError::class)
	fun lessonAttachmentDownloadErrorHandle(throwable: ApiError) {
		// WrappedError is reported as use from another device, and confirming navigates back; any
		// other ApiError gets a generic failure message.
		if (throwable is ApiError.WrappedError) {
			showAlertDialog(
				title = "다른 기기에서 접속 중이에요",
				message = "동시 접속 중에는 사용이 제한돼요.\n수강 목록으로 이동 후 다시 입장해 주세요.",
				positiveButtonText = "확인",
				positiveAction = { navigateBack() }
			)
		} else {
			showMessage("첨부파일 다운로드에 실패했어요.")
		}
	}

	@ExceptionHandlerMethod(throwable = BaseView::class)
	fun onPlayTrackExceptionHandler(throwable: BaseView) {
		// Reset first so that play-track clicks, which require isLoading to be false, work again
		// after a failure.
		isLoadingState.value = false
		// Only an UnknownHostException cause counts as a network error; any other cause, including
		// null, gets the unknown-error message.
		if (throwable.cause is UnknownHostException) {
			showMessage(getString2(R.string.snackbar_network_error))
		} else {
			showMessage(getString2(R.string.snackbar_unknown_error))
		}
	}

	/**
	 * Each call starts a separate request, and whichever finishes last overwrites completionState.
	 */
	fun loadKlassRoomCompletion() {
		viewModelScope.launch {
			completionState.value = klassRoomCompletionUseCase(
				klassId = klassRoom.klassId,
				ticketKey = klassRoom.klassTicketKey,
			)
		}
	}

	companion object {
		/** The view model factory for the given klass room, built with the assisted factory. */
		fun provideFactory(assistedFactory: KlassRoomDetailViewModelFactory, klassRoom: OnlineKlassRoom): androidx.lifecycle.ViewModelProvider.Factory =
			KlassRoomDetailViewModelFactory2(assistedFactory, klassRoom)
	}
}
