package app.answer.service

import app.model.state.BaseState

/** The key of the question or answer a failure is about. */
internal var BaseState.key: String?
    get() = label
    set(value) {
        label = value
    }
