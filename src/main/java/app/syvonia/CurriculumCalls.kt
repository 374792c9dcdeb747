package app.syvonia

import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI

// The klass-room repository passes the user's access token as ticket and the room's resource token as ticketKey.

internal suspend fun InventoryAPI.getCurriculum(klassId: Long, klassTicketKey: String, ticket: String) =
    getCurriculum(klassId = klassId, klassTicketKey = klassTicketKey, authorization = ticket)

internal suspend fun InventoryAPI.getLesson(klassId: Long, lessonKey: String, ticketKey: String, ticket: String) =
    getLesson(klassId = klassId, lessonKey = lessonKey, resourceAccessToken = ticketKey, authorization = ticket)
