/*
 * Suspending contract that resolves a channel ID to its CourseTicketDetail.
 */
package app.remote.api

import app.galsano.CourseTicketDetail

interface ChannelResolver
{
    suspend fun resolveChannel(channelId: String): CourseTicketDetail
}
