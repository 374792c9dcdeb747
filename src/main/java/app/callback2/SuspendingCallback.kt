package app.callback2

import java.io.Serializable

interface SuspendingCallback {
    /**
     * Takes no input; returns the learner's course tickets.
     */
    suspend fun handle(): List<app.galsano.CourseTicketSummary>
}
