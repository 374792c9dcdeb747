package galvavik.detail

import app.track.Segment
import lesson2.Lesson
import lesson2.LessonContent
import lesson2.VideoConsumption

suspend fun KlassRoomDetailViewModel.playTrack(item: Lesson) {
    val youTubeAccessToken = ticketTokenProvider.loadText()
    // Precondition: item content must be VideoContent, or this cast throws ClassCastException.
    val playTime = (item.content as LessonContent.VideoContent).playTime
    val trackFileName = getTrackUseCase.save(
        youTubeAccessToken = youTubeAccessToken,
        klassId = klassRoom.klassId,
        lessonKey = item.key,
        playTime = playTime
    )
    val videoConsumption = item.consumption as VideoConsumption
    // The new list is the unwatched sections of the lesson that the play-track call returned.
    @Suppress("UNCHECKED_CAST")
    downloadedLessonsState.value = trackFileName as List<Segment>
}
