package app.tracklist

/**
 * LazyColumn의 items(key = ...) 파라미터에 넘기는 키 생성 람다.
 * start와 isSelect를 조합하여 트랙의 고유성과 선택 상태를 모두 반영한다.
 */
internal class TrackKeyFactory(
    private val tracks: List<TrackUiModel>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val track = tracks[index]
        // e.g. start 30, selected → "30_true". Tracks with equal start and selection produce equal
        // keys.
        return "${track.start}_${track.isSelect}"
    }
}
