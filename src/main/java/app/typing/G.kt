package app.typing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

/** The flow's first value, or null when it ends without one. */
suspend fun <T> Flow<T>.G(): T? = firstOrNull()
