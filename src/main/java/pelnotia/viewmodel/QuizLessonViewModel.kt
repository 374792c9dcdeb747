/*
 * Requests the quiz consumption for one lesson in one online class and publishes it as a read-only
 * state flow. getQuizConsumption, or its alias fetchQuizConsumption, launches a coroutine in
 * viewModelScope. That coroutine submits the class id, a loaded text, the lesson key and the
 * literal "QUIZ" to the consumption source, then stores the result. Until a submit completes, the
 * flow holds null.
 */
package pelnotia.viewmodel

import app.consumption.ConsumptionError
import app.klass.model.OnlineKlassRoom
import app.remote3.TextProvider
import app.ui.BaseViewModel
import app.ui.ExceptionHandlerMethod
import consumption2.RemoteConsumptionSource
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import lesson2.Lesson
import lesson2.QuizConsumption

class QuizLessonViewModel @AssistedInject constructor(
    @Assisted private val onlineKlassRoom:OnlineKlassRoom, @Assisted private val lesson: Lesson,
    private val lessonConsumptionUseCase: RemoteConsumptionSource,
    private val ticketTokenProvider: TextProvider,
) : BaseViewModel() {

    /**
     * Starts as null and is written only by getQuizConsumption. Each call writes it again when its
     * own submit finishes.
     */
    private val ticketTokenMutable = MutableStateFlow<QuizConsumption?>(null)
    val ticketToken = ticketTokenMutable.asStateFlow()

    fun getQuizConsumption() {
        viewModelScope.launch {
            ticketTokenMutable.value = lessonConsumptionUseCase.submit(onlineKlassRoom.klassId,
                ticketTokenProvider.loadText(), lesson.key, "QUIZ") as QuizConsumption
        }
    }

    // The quiz screen's names for these members.
    val quizConsumption get() = ticketToken

    /**
     * Exposes viewModelScope, whose coroutines are cancelled when this ViewModel is cleared.
     */
    val coroutineScope get() = viewModelScope

    fun fetchQuizConsumption() = getQuizConsumption()

    @ExceptionHandlerMethod(throwable = ConsumptionError::class)
    fun handleLessonConsumptionException(throwable: Throwable) {
        val isQuizConsumptionException = (throwable is ConsumptionError.QuizConsumptionException)
    }
}
