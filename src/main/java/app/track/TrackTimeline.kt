/*
 * Holds a timeline length and a list of segments, and computes the ranges from 0 to length that no
 * segment covers.
 */
package app.track

import kotlin.math.max

class TrackTimeline {
    var length: Long = 0
    val segments: ArrayList<Segment> = ArrayList()

    // Ranges not covered by any segment, up to length.
    fun findGaps(): ArrayList<Segment> = arrayListOf<Pair<Int, Int>>().let { gapList ->
        var position = 0

        // The loop expects segments sorted by start. position holds the furthest end seen so far,
        // which merges overlaps. For length 10 with segments [2,4] and [3,6], the gaps are [0,2]
        // and [6,10].
        for (i in segments.indices) {
            if (position < segments[i].start)
                gapList += position to segments[i].start

            position = max(position, segments[i].end)
        }

        // length is truncated to Int for the trailing gap.
        if (position < length.toInt())
            gapList += position to length.toInt()

        return@let gapList.mapTo(ArrayList<Segment>(gapList.size)) { Segment(it.first, it.second) }
    }
}
