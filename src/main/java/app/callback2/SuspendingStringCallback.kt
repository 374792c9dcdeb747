package app.callback2

import java.io.Serializable
import app.galsano.CourseTicketDetail

interface SuspendingStringCallback {
    suspend fun handle(value: String): Pair<CourseTicketDetail, List<String>>

    /**
     * Both members suspend; handleSuspend returns the detail alone, without the item keys.
     */
    suspend fun handleSuspend(value: String): CourseTicketDetail
}
