package app.tracklist

/**
 * 트랙 클릭 핸들러 없이 TrackList를 렌더링할 때 사용하는 no-op 람다.
 */
internal object NoOpTrackClick : (TrackUiModel) -> Unit {
    /**
     * This is the default for TrackList's onClick, and every call shares this single instance.
     */
    override fun invoke(track: TrackUiModel) {}
}
