package question.error

/** A question's detail could not be loaded (the service's failure, with the question's key). */
typealias QuestionDetailException = state2.ClosedState
