/*
 * Typed preference keys shared by the app. DataStore stores each value under its name string, so
 * renaming a key orphans existing saved values and reads fall back to their defaults.
 */
package app.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

val requiredVersion = stringPreferencesKey("REQUIRED_VERSION")
val requiredVersionCode = stringPreferencesKey("REQUIRED_VERSION_CODE")
val playerDefaultSpeed = floatPreferencesKey("PLAYER_DEFAULT_SPEED")
val cellularDataAlert = booleanPreferencesKey("CELLULAR_DATA_ALERT")
val pipModeEnable = booleanPreferencesKey("PIP_MODE_ENABLE")
val backgroundPlayEnable = booleanPreferencesKey("BACKGROUND_PLAY_ENABLE")
val playableOnlyWifi = booleanPreferencesKey("PLAYABLE_ONLY_WIFI")
val downloadableOnlyWifi = booleanPreferencesKey("DOWNLOADABLE_ONLY_WIFI")
val deviceId = stringPreferencesKey("DEVICE_ID")
/**
 * A string-set key, meant to be read through the Set<String> overload of getPreferenceFlow, which
 * casts the emitted value for the caller.
 */
val blockedPushTypes= stringSetPreferencesKey("BLOCKED_PUSH_TYPES")
