/*
 * Declares a contract that consumes a FeedbackReport and returns nothing, so any effect belongs to
 * implementers.
 */
package converter

import feedback.FeedbackReport

interface Mapper {
    fun map(report: FeedbackReport): Unit
}
