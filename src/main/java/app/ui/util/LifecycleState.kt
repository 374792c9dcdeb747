package app.ui.util

/** The result a screen leaves under "result_key" for the screen below it: its name is the value. */
enum class LifecycleState { CREATED }
