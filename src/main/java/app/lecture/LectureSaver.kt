/*
 * Declares a suspending save that takes a list of Ticket values and returns nothing.
 */
package app.lecture

import app.ticket5.Ticket

interface LectureSaver {
    suspend fun saveLectures(lectures: List<Ticket>)
}
