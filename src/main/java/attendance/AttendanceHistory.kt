/*
 * One attendance entry: an account key, a name and its creation time.
 */
package attendance

import java.util.Date

data class AttendanceHistory(
    val accountKey: String,
    val name: String,
    val createdAt:Date,
)
