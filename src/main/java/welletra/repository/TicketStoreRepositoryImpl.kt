/*
 * Keeps the local ticket store behind the ApiGateway interface, split across three DAOs for klass,
 * package and course tickets. Reads return flows: findItem merges all three tables for one account
 * into a single list, and findAddress lazily maps klass rows for a parent key. Writes suspend and
 * move to the injected dispatcher before touching a DAO. Course ticket status is stored as a
 * string and translated in both directions by explicit tables, while klass ticket status is
 * written with toString.
 */
package welletra.repository

import app.galsano.TicketStatus
import app.data.dao.ContentDao
import app.data.dao.ProfileDao
import app.data.dao.SubjectDao
import app.data.dao.VideoDao
import app.galsano.TicketStatus as KlassTicketState
import app.offline.dto.LocalCourseTicketDTO
import app.offline.dto.LocalKlassTicketDTO
import app.offline.dto.LocalPackageTicketDTO
import app.offline.dto.toKlassTicket
import app.service.ApiGateway
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext
import welletra.LocalCourseTicket
import welletra.LocalKlassTicket
import welletra.LocalPackageTicket
import welletra.LocalProductTicket

class TicketStoreRepositoryImpl(
    private val localKlassDao: SubjectDao,
    private val localPackageDao: ContentDao,
    private val packageKlassDAO: ProfileDao,
    private val localCourseDao: VideoDao,
    private val context: CoroutineDispatcher
) : ApiGateway {
    // Result order: course tickets, then package tickets, then klass tickets
    override fun findItem(accountKey: String): Flow<List<LocalProductTicket>> {
        // combine waits until each of the three DAO flows has emitted once. After that it reruns
        // this block with the latest list from every source whenever any one of them emits, so a
        // change to one table re-emits the whole merged list.
        return combine(
            localKlassDao.observeById(accountKey),
            localPackageDao.observeByKey(accountKey),
            localCourseDao.observeByKey(accountKey)
        ) { localKlassTicketDTOs, localPackageTicketDTOs, localCourseTicketDTOs ->
            val klassTickets = localKlassTicketDTOs.map { it.toKlassTicket() }
            // Package tickets come first here and klass tickets are appended, which gives the
            // package-then-klass tail of the final list.
            val packageAndKlassTickets =
                localPackageTicketDTOs.map { LocalPackageTicket(it.packageKey, it.title, it.packageThumbnail, it.accountKey) }.plus(klassTickets)
            localCourseTicketDTOs.map {
                // Status strings not in the table, including "UNKNOWN" itself or a different case
                // such as "active", map to TicketStatus.UNKNOWN.
                LocalCourseTicket(
                    it.courseTicketKey,
                    it.title,
                    it.courseThumbnail,
                    it.childKlassTicketKeys,
                    when (it.status) {
                        "REFUND" -> TicketStatus.REFUND
                        "SCHEDULED" -> TicketStatus.SCHEDULED
                        "EXPIRED" -> TicketStatus.EXPIRED
                        "DROP_OUT" -> TicketStatus.DROP_OUT
                        "END_OF_TERM" -> TicketStatus.END_OF_TERM
                        "ACTIVE" -> TicketStatus.ACTIVE
                        else -> TicketStatus.UNKNOWN
                    },
                    it.start,
                    it.end,
                    it.accountKey
                )
            }.plus(packageAndKlassTickets)
        }
    }

    /**
     * Each collection of the returned flow starts its own observeByParent subscription and
     * converts the rows one by one as they arrive.
     */
    override fun findAddress(ticketKey: String): MappedTicketFlow {
        return MappedTicketFlow(localKlassDao.observeByParent(ticketKey))
    }

    override suspend fun submitRequest(ticketKey: String, status: KlassTicketState, statusValue: String) {
        withContext(context) {
            // The status is stored in its toString form, so the value written depends on how
            // TicketStatus renders itself.
            localKlassDao.updateName(ticketKey, status.toString(), statusValue)
        }
    }

    override suspend fun sendNotification(ticket: LocalProductTicket) {
        withContext(context) {
            // The when is a statement with no else branch, so a ticket of any other type writes
            // nothing and returns normally.
            when (ticket) {
                is LocalKlassTicket -> {
                    // Status is written here with toString, unlike course tickets below, which go
                    // through an explicit string table.
                    localKlassDao.upsert(
                        LocalKlassTicketDTO(
                            klassId = ticket.klassId,
                            klassTitle = ticket.klassTitle, klassThumbnail = ticket.klassThumbnail,
                            klassTicketKey = ticket.klassTicketKey, klassTicketState = ticket.status.toString(),
                            klassTicketStateLabel = ticket.statusLabel, packageKey = ticket.packageKey,
                            courseTicketKey = ticket.courseTicketKey, accountKey = ticket.accountKey, isPass = ticket.isPass
                        )
                    )
                }

                is LocalPackageTicket -> {
                    localPackageDao.upsert(
                        LocalPackageTicketDTO(
                            packageKey = ticket.packageKey, packageThumbnail = ticket.packageThumbnail,
                            title = ticket.packageTitle, accountKey = ticket.accountKey
                        )
                    )
                }

                is LocalCourseTicket -> {
                    localCourseDao.upsert(
                        LocalCourseTicketDTO(
                            courseTicketKey = ticket.courseTicketKey,
                            courseThumbnail = ticket.courseThumbnail,
                            title = ticket.courseTitle,
                            childKlassTicketKeys = ticket.childKlassTicketKeys,
                            accountKey = ticket.accountKey,
                            status = when (ticket.courseTicketStatus) {
                                // This mirrors the read table in findItem. UNKNOWN and any status
                                // not listed fall to "UNKNOWN", so a stored "FOO" reads back as
                                // UNKNOWN and is then written again as "UNKNOWN".
                                TicketStatus.ACTIVE -> "ACTIVE"
                                TicketStatus.END_OF_TERM -> "END_OF_TERM"
                                TicketStatus.SCHEDULED -> "SCHEDULED"
                                TicketStatus.REFUND -> "REFUND"
                                TicketStatus.DROP_OUT -> "DROP_OUT"
                                TicketStatus.EXPIRED -> "EXPIRED"
                                else -> "UNKNOWN"
                            },
                            start = ticket.start,
                            end = ticket.end
                        )
                    )
                }
            }
        }
    }
}
