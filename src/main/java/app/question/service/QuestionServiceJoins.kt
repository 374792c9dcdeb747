package app.question.service

import app.account.GetAccountLogic

internal suspend fun GetAccountLogic.getAccount() = invoke()

/** The question detail of [key] could not be loaded. */
internal fun ClosedState(key: String) = state2.ClosedState().apply { label = key }
