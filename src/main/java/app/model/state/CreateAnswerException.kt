package app.model.state

/** Registering an answer failed (the cause says why); [key] is the question's. */
class CreateAnswerException : BaseState()
