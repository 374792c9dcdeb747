/*
 * Supplies lessons as a read-only list of media sources.
 */
package app.lesson2

import app.media.MediaSource

interface LessonProvider {
    val lessons: List<MediaSource>
}
