package feature.intro.viewmodel

import app.board.data.ItemRepository
import app.datasource.FlagSetter

/** Logs the current account out, whether or not it has downloaded lessons. */
suspend fun FlagSetter.logout() = setFlag(true)

/** Dismisses the announcement with this key for its term. */
suspend operator fun ItemRepository.invoke(key: String) = removeComment(key)
