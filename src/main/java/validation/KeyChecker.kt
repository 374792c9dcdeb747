/*
 * Suspending contract that checks a string key and reports the result as a Boolean.
 */
package validation

interface KeyChecker {
    suspend fun checkKey(key: String): Boolean
}
