/*
 * Holds one immutable snapshot of the settings screen, pairing each setting value with the handler
 * that its control calls. A secondary constructor accepts an alternative set of parameter names,
 * forwards them in the same order and always sets isVisibleGroup to true. The companion provides
 * an inert default state whose handlers are the no-op singletons declared below.
 */
package settings.ui

/**
 * Because this is a data class, equals and hashCode include the handler lambdas. Two states with
 * equal values but different handler instances therefore compare unequal.
 */
data class SettingUiState(
    val playbackDefaultSpeed: Float,
    val onClickPlaybackDefaultSpeed: (Float) -> Unit,
    val backgroundPlayEnable: Boolean,
    val onClickBackgroundPlayEnable: () -> Unit,
    val pipModeEnable: Boolean,
    val onClickPipModeEnable: () -> Unit,
    val alertCellularDataEnable: Boolean,
    val onClickAlertCellularDataEnable: () -> Unit,
    val videoPlayableOnlyWifi: Boolean,
    val onClickVideoPlayableOnlyWifi: () -> Unit,
    val videoDownloadUsingOnlyWifi: Boolean,
    val onClickVideoDownloadUsingOnlyWifi: () -> Unit,
    val onClickSpeedTest: () -> Unit,
    val isShowDebugButton: Boolean,
    val onClickDebugButton: () -> Unit,
    val isVisibleGroup: Boolean = true,
) {
    /** The names the settings mapper fills it under. */
    constructor(
        playbackDefaultSpeed: Float,
        onClickSetPlaybackDefaultSpeed: (Float) -> Unit,
        backgroundPlayEnable: Boolean,
        onClickToggleBackgroundPlay: () -> Unit,
        pipEnable: Boolean,
        onClickTogglePip: () -> Unit,
        isShownUsingCellularDataAlert: Boolean,
        onClickToggleUsingCellularData: () -> Unit,
        isPlayableWifiOnly: Boolean,
        onClickTogglePlayableWifiOnly: () -> Unit,
        isDownloadableWifiOnly: Boolean,
        onClickToggleDownloadableWifi: () -> Unit,
        onClickSpeedTest: () -> Unit,
        isShownDebugButton: Boolean,
        onClickDebugButton: () -> Unit,
    ) : this(
        playbackDefaultSpeed, onClickSetPlaybackDefaultSpeed, backgroundPlayEnable, onClickToggleBackgroundPlay,
        pipEnable, onClickTogglePip, isShownUsingCellularDataAlert, onClickToggleUsingCellularData,
        isPlayableWifiOnly, onClickTogglePlayableWifiOnly, isDownloadableWifiOnly, onClickToggleDownloadableWifi,
        onClickSpeedTest, isShownDebugButton, onClickDebugButton, true,
    )

    companion object {
        // Returns the same Default instance on every read rather than building a new state.
        val DEFAULT get() = Default

        // In this state playback speed is 1f, every toggle and the debug button are off, and
        // isVisibleGroup keeps its default of true. Clicking any control does nothing.
        val Default = SettingUiState(
            playbackDefaultSpeed = 1f,
            onClickPlaybackDefaultSpeed = NoOpSpeedChange,
            backgroundPlayEnable = false,
            onClickBackgroundPlayEnable = NoOpBackgroundPlayClick,
            pipModeEnable = false,
            onClickPipModeEnable = NoOpPipModeClick,
            alertCellularDataEnable = false,
            onClickAlertCellularDataEnable = NoOpAlertCellularClick,
            videoPlayableOnlyWifi = false,
            onClickVideoPlayableOnlyWifi = NoOpVideoWifiClick,
            videoDownloadUsingOnlyWifi = false,
            onClickVideoDownloadUsingOnlyWifi = NoOpVideoDownloadClick,
            onClickSpeedTest = NoOpSpeedTestClick,
            isShowDebugButton = false,
            onClickDebugButton = NoOpDebugClick,
        )
    }
}


/**
 * Each no-op is an object, so every reference is the one shared instance. States built from them
 * compare equal.
 */
internal object NoOpSpeedChange: (Float) -> Unit {
    /**
     * The speed value is accepted and discarded.
     */
    override fun invoke(p1: Float) {

    }
}

internal object NoOpBackgroundPlayClick: () -> Unit {
    override fun invoke() {
    }
}

internal object NoOpPipModeClick: () -> Unit {
    override fun invoke() {
    }
}

internal object NoOpAlertCellularClick: () -> Unit {
    override fun invoke() {
    }
}


internal object NoOpVideoWifiClick : () -> Unit {
    override fun invoke() {
    }
}

internal object NoOpVideoDownloadClick : () -> Unit {
    override fun invoke() {
    }
}

internal object NoOpSpeedTestClick : () -> Unit {
    override fun invoke() {
    }
}

internal object NoOpDebugClick : () -> Unit {
    override fun invoke() {
    }
}
