/*
 * Loads a class room's notices as paging data and turns each notice into a display model with a
 * formatted date and a "new" flag. Loading starts on creation and can be restarted, and each start
 * cancels the previous job, so one collection at a time writes the state. The state holds a single
 * placeholder item until the first page arrives.
 */
package pelnonia

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.fetch2.LongLookup
import app.notice.Notice
import app.remote3.TextProvider
import app.ui.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import notice.model.KlassNoticeUiModel

class KlassNoticeViewModel @AssistedInject constructor(
  @Assisted private val klassRoomId: Long,
  private val getKlassNoticeUseCase: LongLookup<Notice>,
  private val ticketTokenProvider: TextProvider,
) : BaseViewModel() {

  /**
   * Starts with one EMPTY item so the list has something to draw before loading finishes.
   */
  private val _state = MutableStateFlow(PagingData.from(data = listOf(KlassNoticeUiModel.EMPTY)))

  val state: StateFlow<PagingData<KlassNoticeUiModel>> = _state.asStateFlow()

  private var klassNoticeJob: Job? = null

  init {
    getKlassNotice()
  }

  fun getKlassNotice() {
    // Cancelling also ends the cachedIn scope below, so a retry drops the old cached pages.
    klassNoticeJob?.cancel()
    klassNoticeJob = viewModelScope.launch {
      val lookupToken = ticketTokenProvider.loadText()
      // Called with the room id, 10 and the token just loaded.
      val result = getKlassNoticeUseCase(klassRoomId, 10, lookupToken)
      val flowData = result.cachedIn(this)
      // collectLatest replaces the state with each new PagingData; the mapping runs item by item
      // as pages load.
      flowData.collectLatest {
        _state.value = it.map {
          it.run {
            val format: DateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
            KlassNoticeUiModel(
              noticeKey = noticeKey,
              baseUrl = baseUrl,
              webUrl = detailWebUrl,
              noticeArticleTitle = title,
              userKey = accountKey,
              userName = name,
              isAttachment = hasAttachment,
              // Shows the update date when present, otherwise the creation date
              createdAt = format.format(updatedAtDate ?: createdAtDate),
              isNew = run {
                val current = LocalDateTime.now()
                val created = createdAtDate.toInstant()
                  .atZone(ZoneId.systemDefault())
                  .toLocalDateTime()
                // DAYS.between counts whole days, so a notice created 7 days 23 hours ago gives 7
                // and is new, while one 8 days old gives 8 and is not; this uses createdAtDate
                // even when the update date is shown.
                ChronoUnit.DAYS.between(created, current) < 8L
              },
              noticeCreatedAt = createdAtDate.toString(),
              noticeUpdatedAt = updatedAtDate?.toString(),
            )
          }
        }
      }
    }
  }

  /**
   * Dagger supplies the use case and the token provider; callers pass only klassRoomId.
   */
  @AssistedFactory
  interface Factory {
    fun create(
      klassRoomId: Long,
    ): KlassNoticeViewModel
  }

}
