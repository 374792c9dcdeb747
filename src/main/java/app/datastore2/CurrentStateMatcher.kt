/*
 * Matches a new state only when it is the very same instance as the held state. A held Data or
 * FinalException never matches anything.
 */
package app.datastore2

internal class CurrentStateMatcher(private val value: DataState<Any>) :
    suspend (DataState<Any>) -> Boolean {
    override suspend fun invoke(newState: DataState<Any>) =
        when (value) {
            is Data -> false
            is FinalException -> false
            else -> newState === value
        }
}
