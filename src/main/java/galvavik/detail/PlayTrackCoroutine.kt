package galvavik.detail

import lesson2.Lesson
import lesson2.LessonContent
import lesson2.VideoConsumption

suspend fun GalvaVikDetailViewModel.playTrack(item: Lesson) {
    val youTubeAccessToken = ticketTokenProvider.loadText()
    // Precondition: item content must be VideoContent, or this cast throws ClassCastException.
    val videoId = (item.content as LessonContent.VideoContent).videoId
    val trackFileName = getTrackUseCase.save(
        youTubeAccessToken = youTubeAccessToken,
        klassId = galvaVik.klassId,
        lessonKey = item.key,
        videoId = videoId
    )
    val videoConsumption = item.consumption as VideoConsumption
    // The new list comes from the item's consumption, not from the current state value.
    downloadedLessonsState.value = videoConsumption.downloadedItems + trackFileName
}
