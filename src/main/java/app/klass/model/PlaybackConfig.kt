/*
 * Base playback settings: subclasses supply class id and title, while a mutable map holds typed
 * download settings, seeded with speed change on and playability checks off.
 */
package app.klass.model

/** 播放環境資訊 */
abstract class PlaybackConfig {
    abstract val klassId: Long
    abstract val klassTitle: String

    /* 設定 */
    val settings = mutableMapOf<DownloadSettingKey, Any>(
        Pair(DownloadSettingKey.EnableSpeedChange, true),
        Pair(DownloadSettingKey.ShouldCheckPlayability, false)
    )
    
    fun setConfig(key: DownloadSettingKey, value: Any) {
        val (configKey, configValue) = when (key.type) {
            Boolean::class.javaPrimitiveType -> Pair(key, value as Boolean)
            Float::class.javaPrimitiveType -> Pair(key, value as Float)
            else -> throw IllegalArgumentException("Unsupported configuration type")
        }
        settings[configKey] = configValue
    }

    /**
     * Throws if DefaultSpeed was never set through setConfig, because the map starts without it.
     */
    val defaultSpeed: Float
        get() = settings[DownloadSettingKey.DefaultSpeed] as Float
}
