/*
 * Orders segments by start alone, so segments with equal starts compare as equal whatever their
 * ends.
 */
package app.track

import java.util.Comparator

class TrackStartComparator<T> : Comparator<Segment> {
    override fun compare(o1: Segment, o2: Segment): Int {
        return o1.start.compareTo(o2.start)
    }
}
