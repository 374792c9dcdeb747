/*
 * Suspending contract that sets one boolean flag passed by the caller.
 */
package app.datasource

interface FlagSetter {
    suspend fun setFlag(isCanSavedKeep: Boolean)
}
