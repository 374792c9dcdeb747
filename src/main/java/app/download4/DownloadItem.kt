/*
 * Holds a downloaded item's ticket key, lesson key and play time.
 */
package app.download4

import java.util.Date

open class DownloadItem(
    accountKey: String,
    ticketKey: String,
    lessonKey: String,
    lessonTitle: String,
    playedAt: Date,
) {
    open val ticketKey: String = ticketKey

    open val lessonKey: String = lessonKey

    open val playedAt: Date = playedAt

    /**
     * Joins the two keys with a hyphen, so "t1" and "l2" give "t1-l2".
     */
    open val combinedKey: String = "${this.ticketKey}-${this.lessonKey}"
}
