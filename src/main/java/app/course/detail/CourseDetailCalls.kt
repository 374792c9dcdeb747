package app.course.detail

import app.api.ItemRemoteSource
import app.curriculum2.CourseCurriculumKlassItem
import app.remote.api.ChannelResolver
import app.remote.api.VideoUpdater

// The course detail view model and its coroutines call their use cases by these names.

internal suspend fun ChannelResolver.getCourseTicketDetails(courseTicketKey: String) = resolveChannel(courseTicketKey)

/** The boards of a course, by its course key. */
internal suspend fun ItemRemoteSource.queryBoards(courseKey: String) = fetchItems(courseKey)

internal val CourseDetailViewModel.courseCurriculumUseCase get() = getCourseCurriculumUseCase

internal val CourseDetailViewModel.issueCurriculumItemUseCase get() = issueCourseCurriculumItemUseCase

/** Issues a klass ticket for a course's klass item; the item comes back with its ticket key. */
internal suspend fun VideoUpdater.issue(courseTicketKey: String, item: CourseCurriculumKlassItem) =
    saveEntry(courseTicketKey, item) as CourseCurriculumKlassItem
