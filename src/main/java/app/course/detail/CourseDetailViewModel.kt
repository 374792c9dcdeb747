/*
 * Holds the screen state for one course ticket. On creation it fetches the ticket details and its
 * boards, then builds the tab list, notification text, progress model and dates and publishes them
 * together as one UiState. Three StateFlows carry the page state, the curriculum dialog state and
 * the selected tab; their mutable backing flows are internal or public so code outside the class
 * can set them, as OnClickTabCoroutine does for the tab. Methods annotated for load, issue and
 * connection errors set error states whose retry reruns the whole load. A klass row click either
 * opens the class room route or, when the row has no ticket key, starts the issue step.
 */
package app.course.detail

import androidx.lifecycle.viewModelScope
import app.api.ItemRemoteSource
import app.curriculum2.CourseCurriculumKlassItem
import app.galsano.CourseTicketDetail
import app.galsano.TicketStatus
import app.course.curriculum.CurriculumState
import app.remote.api.ChannelResolver
import app.remote.api.RelatedVideoSource
import app.remote.api.VideoUpdater
import app.ui.BaseViewModel
import app.ui.ExceptionHandlerMethod
import app.util.formatDate
import com.melroren.qube.R
import course.ui.state.ProgressState
import course.ui.state.ProgressUiModel
import course.ui.state.TabUiModel
import course.ui.state.UiState
import error.ConnectionError
import error.IssueFailure
import error.LoadError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ui.tabs.NotificationBarCloseAction
import ui.tabs.TabSelectionAction

/**
 * Built for one course ticket key; the ticket details come from getCourseDetailUseCase and the
 * board list from boardQueryUseCase.
 */
@Suppress("MemberVisibilityCanBePrivate")
class CourseDetailViewModel(
  private val courseTicketKey: String,
  val getCourseDetailUseCase: ChannelResolver,
  val boardQueryUseCase: ItemRemoteSource,
  val issueCourseCurriculumItemUseCase: VideoUpdater,
  val getCourseCurriculumUseCase: RelatedVideoSource,
) : BaseViewModel() {
  /**
   * Cleared at the start of every load and set again only when the fetch returns a ticket.
   */
  var courseTicketDetail: CourseTicketDetail? = null
  /**
   * Always placed last in the tab list and selected when the screen opens.
   */
  private val curriculumTab
    = CourseDetailTab(Port.CourseCurriculum, "커리큘럼", "curriculum")
  /**
   * Replaced by each load that gets a ticket: board tabs first, then the curriculum tab.
   */
  var tabs : List<CourseDetailTab> = emptyList()
    private set

  internal val mutableUiState = MutableStateFlow<UiState>(UiState.LoadingState)
  val uiState = mutableUiState.asStateFlow()

  internal val mutableDialogState = MutableStateFlow<CurriculumState>(CurriculumState.Loading)
  val dialogState = mutableDialogState.asStateFlow()

  /**
   * Public and mutable so OnClickTabCoroutine can set it to EMPTY and back, making an already
   * selected tab emit again.
   */
  val mutableSelectedTab = MutableStateFlow(curriculumTab)
  val selectedTab : StateFlow<CourseDetailTab> = mutableSelectedTab.asStateFlow()

  /**
   * The load starts as soon as the view model is constructed, so no separate call is needed.
   */
  init {
    loadCourseDetail()
  }

  /**
   * Retry reruns the whole course detail load, not just the curriculum.
   */
  @ExceptionHandlerMethod(throwable = LoadError::class)
  fun onCourseCurriculumLoadException(e: LoadError) {
    mutableDialogState.value = CurriculumState.Error(
      onClickRetry = ::loadCourseDetail
    )
  }

  @ExceptionHandlerMethod(throwable = IssueFailure::class)
  fun onCourseCurriculumNotIssuedException(
    e: IssueFailure
  ) {
    // The reload runs in its own coroutine, so the message is shown before it finishes.
    loadCourseDetail()
    showMessage("상태를 확인하고 다시 시도해 주세요.")
  }

  @ExceptionHandlerMethod(throwable = ConnectionError::class)
  fun onCourseTicketDetailLoadException(e: ConnectionError) {
    // This `when` has no else branch, so it compiles only while these two cases cover every
    // ConnectionError subtype; both retry with a full reload.
    mutableUiState.value = when(e) {
      is ConnectionError.HostUnreachableError -> UiState.ErrorState(
        errorMessage = getString(R.string.datacase_network_error_message),
        buttonText = getString(R.string.datacase_error_button),
        onClick = ::loadCourseDetail
      )
      is ConnectionError.GenericConnectionError -> UiState.ErrorState(
        errorMessage = getString(R.string.datacase_unknown_error_message),
        buttonText = getString(R.string.datacase_error_button),
        onClick = ::loadCourseDetail
      )
    }
  }



  fun navigateToClassRoom(item: CourseCurriculumKlassItem) {
    val klassId = item.klassId
    // Throws if the row has no ticket key; handleClassRoomClick calls this only when the key is
    // non-null.
    val ticketKey = item.klassTicketKey!!
    route(
      "galvaVik",
      mapOf(
        "klassId" to klassId,
        "ticketKey" to ticketKey
      )
    )
  }

  fun loadCourseDetail() {
    viewModelScope.launch {
      courseTicketDetail = null
      // If the ticket comes back null, the coroutine ends here, leaving the UiState as it was.
      courseTicketDetail = getCourseDetailUseCase.getCourseTicketDetails(
        courseTicketKey
      ) ?: return@launch
      // Not null here, because a null result returned above.
      val courseTicket = courseTicketDetail!!
  
      val boardTabs = boardQueryUseCase.queryBoards(
        courseTicket.courseKey
      ).map { board ->
        CourseDetailTab(
          Port.CourseBoard,
          board.title,
          board.key,
        )
      }
  
      val tabs = boardTabs + listOf(curriculumTab)
      this@CourseDetailViewModel.tabs = tabs
  
      val courseStatus = courseTicket.status
      val startDate = courseTicket.coursePeriod.start
      val endDate = courseTicket.coursePeriod.end
      // For example, a SCHEDULED ticket starting on a date prints that date as yyyy.MM.dd in the
      // banner, or an empty string if it has no start date; ACTIVE and any other status give an
      // empty message.
      val notificationMessage = when(courseStatus) {
        TicketStatus.SCHEDULED -> getFormattedString(
          R.string.notification_banner_course_detail_opening_on,
          startDate?.let { formatDate("yyyy.MM.dd", it) } ?: ""
        )
        TicketStatus.ACTIVE -> ""
        TicketStatus.EXPIRED -> getString(R.string.notification_banner_course_detail_expired)
        TicketStatus.TERMINATED -> getString(R.string.notification_banner_course_detail_ended)
        else -> ""
      }
      val showNotification = courseStatus == TicketStatus.SCHEDULED
        || courseStatus == TicketStatus.EXPIRED
        || courseStatus == TicketStatus.TERMINATED

      // Stays null when the ticket has no completion target. Otherwise, 3 satisfied of 5 required
      // gives 0.6f, "3/5 완료" and "클래스 5개 이상 이수 시 수료".
      val notificationDataModel = courseTicket.courseCompletionTarget?.run {
        val current = satisfiedCount

        val completion = completion
        val totalCount = completion.count
        // When current is 0 the result is 0f directly, which also avoids 0/0 giving NaN when the
        // total is 0.
        val progressFloat =
          if (current == 0) 0f
          else current / totalCount.toFloat()
        val progressValue = progressFloat

        val progressLabel = "%d/%d 완료".format(current, totalCount)

        val description = "클래스 %d개 이상 이수 시 수료".format(totalCount)

        // SCHEDULED gives NOT_STARTED, ACTIVE gives COMPLETED or IN_PROGRESS depending on
        // isComplete, and every other status gives DISABLED.
        val progressState = if (courseStatus == TicketStatus.SCHEDULED) {
          ProgressState.NOT_STARTED
        } else if (courseStatus == TicketStatus.ACTIVE) {
          if (courseTicket.isComplete) ProgressState.COMPLETED
          else ProgressState.IN_PROGRESS
        } else ProgressState.DISABLED

        val successMessage =
          if (courseTicket.isComplete && courseTicket.hasCertificate) "수료증은 웹에서 확인할 수 있어요."
          else null

        ProgressUiModel(
          progressValue = progressValue,
          progressLabel = progressLabel,
          description = description,
          supportMessage = successMessage,
          progressState = progressState
        )
      }

      // A scheduled course shows no progress. For others, "%%" prints a literal percent, so a rate
      // of 42.5 reads "진도율 42.5%".
      val courseProgress =
        if (courseStatus == TicketStatus.SCHEDULED) null else courseTicket.progressRate
      val progressString =
        if (courseStatus == TicketStatus.SCHEDULED) null
        else "진도율 %s%%".format(courseTicket.progressDecimalRate)

      mutableUiState.value = UiState.SuccessState(
        courseTicketDetail = courseTicket,
        notificationMessage = notificationMessage,
        showNotification = showNotification,
        onClickNotificationClose = NotificationBarCloseAction(this@CourseDetailViewModel),
        imageUrl = courseTicket.coverImage,
        startDate = startDate?.let { formatDate("yyyy.MM.dd", it) } ?: "",
        endDate = endDate?.let { formatDate("yyyy.MM.dd", it) } ?: "",
        title = courseTicket.title,
        courseProgress = courseProgress,
        progressString = progressString,
        enableCourseProgress = courseStatus == TicketStatus.ACTIVE,
        notification = notificationDataModel,
        tabs = tabs.map { tab ->
          val isSelected = tab.key == selectedTab.value.key
          TabUiModel(
            id = tab.key,
            title = tab.title,
            isSelected = isSelected,
            onClick = TabSelectionAction(this@CourseDetailViewModel, tab)
          )
        }
      )

      // This launches a new coroutine in viewModelScope rather than a child of this one, so the
      // curriculum step starts only after the success state has been published.
      viewModelScope.launch() {
        CurriculumLoadCoroutine(courseTicket)
      }
    }
  }


  /** A klass row of the curriculum was clicked. */
  fun onClickCourseCurriculumKlassItem(item: CourseCurriculumKlassItem) = handleClassRoomClick(this, item)

  companion object {
    // Rows without a ticket key go through the issue step instead of navigating, because
    // navigateToClassRoom needs that key.
    fun handleClassRoomClick(viewModel: CourseDetailViewModel, item: CourseCurriculumKlassItem) {
      if (item.klassTicketKey == null) {
        viewModel.viewModelScope.launch {
          viewModel.CurriculumItemIssueCoroutine(item)
        }
      } else {
        viewModel.navigateToClassRoom(item)
      }
    }
  }
}
