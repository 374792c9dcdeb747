/*
 * Mutable integer range with value equality on start and end.
 */
package app.track

class Segment(
    var start: Int,
    var end: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Segment) return false

        if (start != other.start) return false
        if (end != other.end) return false

        return true
    }

    /**
     * Combines the same fields equals compares; for example, start 2 and end 5 give 31 * 2 + 5 =
     * 67. Changing start or end after inserting a segment into a hash set changes its hash.
     */
    override fun hashCode(): Int {
        var result = start
        result = 31 * result + end
        return result
    }

    override fun toString(): String = "Track(start=$start, end=$end)"
}
