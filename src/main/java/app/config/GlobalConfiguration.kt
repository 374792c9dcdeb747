package app.config

/**
 * Every field is var, so an instance can be changed in place after it is created.
 */
data class GlobalConfiguration(
    var defaultSpeed: Float,
    var enableBackgroundPlay: Boolean,
    var enablePictureInPicture: Boolean,
    var enableCellularUsingAlert: Boolean,
    var videoPlayableOnlyWifi: Boolean,
    var videoDownloadableOnlyWifi: Boolean
)
