package ticket.service

import app.lecture.LectureStore
import app.ticket5.Ticket

/** The tickets the learner shows (list status SHOW). */
internal suspend fun LectureStore.getShowAll(): List<Ticket> = readCache()

/** Every ticket, hidden ones included. */
internal suspend fun LectureStore.getAll(): List<Ticket> = readRemote()
