package app.klass.model

/** A klass room's playback and download settings, each with the type of its value. */
enum class DownloadSettingKey(val type: Class<*>?) {
    DefaultSpeed(Float::class.javaPrimitiveType),
    EnableSpeedChange(Boolean::class.javaPrimitiveType),
    ShouldCheckPlayability(Boolean::class.javaPrimitiveType),
    EnableBackgroundPlay(Boolean::class.javaPrimitiveType),
    EnablePictureInPicture(Boolean::class.javaPrimitiveType),
    EnableUsingCellularDataAlert(Boolean::class.javaPrimitiveType),
    EnableVideoPlayableOnlyWifi(Boolean::class.javaPrimitiveType),
    EnableVideoDownloadableOnlyWifi(Boolean::class.javaPrimitiveType),
}
