package app.tracklist

/**
 * LazyColumn의 items(contentType = ...) 파라미터에 넘기는 타입 생성 람다.
 * 모든 아이템에 대해 null을 반환한다.
 */
internal class TrackContentTypeFactory(
    private val tracks: List<TrackUiModel>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here. Returning null gives every track the same
        // content type.
        tracks[index]
        return null
    }
}
