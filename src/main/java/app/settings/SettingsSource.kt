/*
 * Declares a suspending load plus a state and two nullable readings.
 */
package app.settings

internal interface SettingsSource {
    suspend fun load()
    val state: e20.a
    val isEnabled: Boolean?
    val score: Double?
}
