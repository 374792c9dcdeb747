/*
 * Builds the address of an external quiz form for one lesson and publishes it through a UI state
 * flow that starts as Loading. The build starts once from init and runs in viewModelScope. It
 * waits for the first non-null account, looks up the tenant by that account's key, then checks the
 * sync state. If the store is not synced, the state becomes an Error whose action reruns the whole
 * build. Otherwise it becomes a Success holding the lesson title and the form URL.
 */
package pelnotia.viewmodel

import android.net.Uri
import app.klass.model.OnlineKlassRoom
import app.session.AccountRepository
import app.sync.SyncStateStore
import app.ui.BaseViewModel
import com.melroren.qube.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import data.source.LessonSource
import feature.board.state.BoardUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import lesson2.Lesson
import lesson2.LessonContent
import quiz.QuizErrorUiModel
import quiz.QuizUiModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * These are the scheme, host and first path segment of the form URL, followed by the query
 * parameter names appended in buildWebViewUrl.
 */
private const val KEY_SCHEME = "https"
private const val AUTHORITY = "forms.fillout.com"
private const val PATH_KEY = "t"
private const val FORM_KEY_TENANT = "tenant_id"
private const val ACCOUNT_KEY = "account_key"
private const val LESSON_KEY = "lesson_key"
private const val KLASS_IDENTIFIER = "klass_id"
private const val KLASS_TICKET_KEY = "klass_ticket_key"
private const val START_TIME_KEY = "start_time"

class QuizLessonWebViewViewModel @AssistedInject constructor(
    @Assisted private val onlineKlassRoom:OnlineKlassRoom, @Assisted private val lesson: Lesson,
    private val getTenantUseCase: LessonSource,
    private val getAccountUseCase: AccountRepository,
    private val deviceRepository: SyncStateStore,
): BaseViewModel() {

    private val mutableUiState = MutableStateFlow<BoardUiState>(BoardUiState.Loading)
    val uiState = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch {
            buildWebViewUrl()
        }
    }

    private suspend fun buildWebViewUrl() {
        // Suspends until observeAccounts emits an account, and uses only that first one.
        val account = getAccountUseCase.observeAccounts().filterNotNull().first()
        // The tenant lookup runs before the sync check, so an unsynced retry repeats both the
        // account wait and this lookup.
        val tenantId = getTenantUseCase.loadById(account.key).id
        if (!deviceRepository.isSynced()) {
            val message = getString(R.string.datacase_network_error_message)
            val label = getString(R.string.datacase_error_button)
            mutableUiState.value = BoardUiState.Error(error = QuizErrorUiModel(
                message = message, label = label, action = { viewModelScope.launch {
                    buildWebViewUrl()
                } }))
            return
        }
        val title = lesson.title
        // Casts the lesson content to quiz content. Its serviceKey becomes the path segment after
        // the first one.
        val quizContent = (lesson.content as LessonContent.QuizContent)
        val serviceKey = quizContent.serviceKey
        val lessonKey = lesson.key
        val klassId = onlineKlassRoom.klassId
        val klassTicketKey = onlineKlassRoom.klassTicketKey

        // Start time of the quiz as a UTC timestamp
        val startTimeFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        // Without UTC, the formatter would use the device's time zone while still printing the
        // literal Z suffix.
        startTimeFormat.timeZone = TimeZone.getTimeZone("UTC")
        val startTime = startTimeFormat.format(Date(System.currentTimeMillis()))

        val url = Uri.Builder().scheme(KEY_SCHEME).authority(AUTHORITY).appendPath(PATH_KEY)
            .appendPath(serviceKey).appendQueryParameter(FORM_KEY_TENANT, tenantId)
            .appendQueryParameter(ACCOUNT_KEY, account.key)
            .appendQueryParameter(LESSON_KEY, lessonKey)
            .appendQueryParameter(KLASS_IDENTIFIER, klassId.toString())
            .appendQueryParameter(KLASS_TICKET_KEY, klassTicketKey)
            .appendQueryParameter(START_TIME_KEY, startTime).build()
            .toString()
        mutableUiState.value = BoardUiState.Success(uiModel = QuizUiModel(title = title, url = url))
    }
}
