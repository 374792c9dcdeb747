package question.create

import question.viewmodel.GalvaVikQuestionViewModel

/** Whether the klass's list shows only one's own questions. */
internal val GalvaVikQuestionViewModel.offlineSupported get() = mUiState2

internal fun GalvaVikQuestionViewModel.loadQuestion() = getQuestion()
