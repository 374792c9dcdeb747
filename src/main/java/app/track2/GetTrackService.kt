/*
 * Keeps one TrackTimeline of segments and answers gap queries over it. saveErrorKey rebuilds the
 * timeline from segments loaded through the EventSender and sets its length. fetchAll then merges
 * a start–end range into that same list and re-sorts it. Both return findGaps(), and fetchAll
 * works on whatever saveErrorKey last loaded.
 */
package app.track2

import app.base2.DefaultView
import app.events2.EventSender
import app.track.Segment
import app.track.TrackStartComparator
import app.track.TrackTimeline
import feedback.storage.FeedBackStorage
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections

class GetTrackService(private val getPlayTrackRepository: EventSender) : FeedBackStorage {
    private val trackBuilder = TrackTimeline()

    override suspend fun saveErrorKey(
        targetCollectionId: String,
        startPos: Long,
        endPos: String,
        initialSize: Long
    ): Serializable {
        // Clearing before the load means a failed load leaves an empty timeline, not stale
        // segments.
        trackBuilder.segments.clear()
        val tracks = try {
            getPlayTrackRepository.sendEvent(
                targetCollectionId,
                startPos,
                endPos
            )
        } catch (e: Exception) {
            // Any failure from sendEvent is rethrown as DefaultView with the original exception as
            // its cause.
            throw DefaultView().initCause(e)
        }
        // Only the List type is checked here; the element type is not verified by the cast.
        @Suppress("UNCHECKED_CAST") trackBuilder.segments.addAll(tracks as List<Segment>)
        trackBuilder.length = initialSize
        return trackBuilder.findGaps()
    }

    override fun fetchAll(start: Long, end: Long): ArrayList<Segment> {
        // Positions are narrowed to Int to fit Segment's fields, so values beyond Int range wrap.
        val startTimelinePos = start.toInt()
        val endTimelinePos = end.toInt()
        val segments = trackBuilder.segments
        val segmentsCount = segments.size
        var intersected = false
        // Extend the first adjacent segment, or stop if one already covers the range
        for (i in 0 until segmentsCount) {
            val segment = segments[i]
            // Example: with segment 0–10 and range 10–15, the end matches the range start, so the
            // segment grows to 0–15 and nothing is appended.
            if (segment.end == startTimelinePos) {
                segment.end = endTimelinePos
            } else if (segment.start == endTimelinePos) {
                segment.start = startTimelinePos
            } else if (segment.start > startTimelinePos || segment.end < endTimelinePos) {
                continue
            }
            intersected = true
            break
        }
        // With no adjacent or covering segment, the range is appended as its own segment, even if
        // it partly overlaps another.
        if (!intersected) {
            segments.add(Segment(startTimelinePos, endTimelinePos))
        }
        if (segments.size > 1) {
            // Sorting restores order after an append or a moved start, before findGaps reads the
            // list.
            Collections.sort(segments, TrackStartComparator<Segment>())
        }
        return trackBuilder.findGaps()
    }
}
