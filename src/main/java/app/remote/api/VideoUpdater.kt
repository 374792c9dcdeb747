/*
 * Suspending save of a CourseCurriculumKlassItem under a channel ID, with an untyped result.
 */
package app.remote.api

import app.curriculum2.CourseCurriculumKlassItem

interface  VideoUpdater
{
    suspend fun saveEntry(channelId: String, entry: CourseCurriculumKlassItem): Any?
}
