/*
 * Suspending contract that loads a list of CourseTicketSummary items.
 */
package app.remote.api

import app.galsano.CourseTicketSummary

interface  VideoListSource
{
    suspend fun loadItems(): List<CourseTicketSummary>
}
