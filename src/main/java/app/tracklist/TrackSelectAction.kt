package app.tracklist

/**
 * TrackList 내 특정 트랙 아이템 클릭 시 실행되는 람다.
 * [index]번째 트랙을 [onClick] 콜백의 인자로 전달한다.
 */
internal class TrackSelectAction(
    private val index: Int,
    private val tracks: List<TrackUiModel>,
    private val onClick: (TrackUiModel) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The track is read when the click happens; an index past the end of the list throws.
        onClick(tracks[index])
    }
}
