/*
 * Holds five playback and network switches plus a default speed as a mutable data class; the
 * read-only aliases and the companion invoke let code that uses the other naming read and build
 * the same values.
 */
package app.config

data class GlobalConfiguration(
    var defaultSpeed: Float,
    var enableBackgroundPlay: Boolean,
    var enablePictureInPicture: Boolean,
    var enableCellularUsingAlert: Boolean,
    var videoPlayableOnlyWifi: Boolean,
    var videoDownloadableOnlyWifi: Boolean
) {
    // The settings screen and the preference store name the flags these ways.
    val backgroundPlayEnable: Boolean get() = enableBackgroundPlay
    val pictureInPictureEnable: Boolean get() = enablePictureInPicture
    val cellularDataEnable: Boolean get() = enableCellularUsingAlert

    companion object {
        /**
         * The parameter order differs from the constructor's (Boolean first, not Float), so
         * positional calls resolve unambiguously, and each argument maps onto its matching
         * constructor field.
         */
        operator fun invoke(
            backgroundPlayEnable: Boolean,
            cellularDataEnable: Boolean,
            defaultSpeed: Float,
            pictureInPictureEnable: Boolean,
            videoDownloadableOnlyWifi: Boolean,
            videoPlayableOnlyWifi: Boolean,
        ) = GlobalConfiguration(
            defaultSpeed = defaultSpeed,
            enableBackgroundPlay = backgroundPlayEnable,
            enablePictureInPicture = pictureInPictureEnable,
            enableCellularUsingAlert = cellularDataEnable,
            videoPlayableOnlyWifi = videoPlayableOnlyWifi,
            videoDownloadableOnlyWifi = videoDownloadableOnlyWifi,
        )
    }
}
