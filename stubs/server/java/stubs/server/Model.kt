// Server stand-in: the backend's state, read from qube-seed.json and changed by the requests.
package stubs.server

import java.time.Instant

class Seed(
    var hub: Hub = Hub(),
    var ttl: Ttl = Ttl(),
    var labels: Map<String, String> = emptyMap(),
    var tenants: MutableList<Tenant> = ArrayList(),
    var accounts: MutableList<Account> = ArrayList(),
    var klasses: MutableList<Klass> = ArrayList(),
    var packages: MutableList<Pkg> = ArrayList(),
    var courses: MutableList<Course> = ArrayList(),
    var tickets: MutableList<Ticket> = ArrayList(),
    var courseTickets: MutableList<CourseTicket> = ArrayList(),
    var progress: MutableList<Progress> = ArrayList(),
    var boards: MutableList<Board> = ArrayList(),
    var notices: MutableList<Notice> = ArrayList(),
    var questions: MutableList<Question> = ArrayList(),
    var attendances: MutableList<Attendance> = ArrayList(),
)

class Hub(
    var requiredVersion: String = "1", var versionCode: String = "1",
    var announcements: MutableList<Announcement> = ArrayList(),
)

class Announcement(
    var key: String = "", var tenantId: String? = null, var start: Instant = Instant.EPOCH, var end: Instant = Instant.EPOCH,
    var term: Long = 0, var title: String = "", var message: String = "", var runnable: Boolean = true,
)

/** Lifetimes in seconds (downloadDays in days). */
class Ttl(
    var access: Long = 3600, var refresh: Long = 1209600, var ticketAccess: Long = 600, var ticketRefresh: Long = 86400,
    var oneTime: Long = 300, var download: Long = 3600, var qr: Long = 300, var sso: Long = 60, var cookie: Long = 600,
    var upload: Long = 600, var downloadDays: Long = 30,
)

class Tenant(
    var id: String = "", var name: String = "", var host: String = "", var symbol: String = "", var status: String = "ACTIVE",
    var useMobileApp: Boolean = true, var useQna: Boolean = true, var useAnnouncement: Boolean = true,
    var useQRCheckIn: Boolean = true, var useCourse: Boolean = true, var useBufferingReport: Boolean = false,
)

class Account(
    var key: String = "", var tenant: String = "", var email: String = "", var password: String? = null, var name: String = "",
    var phone: String? = null, var birthday: String = "", var admin: Boolean = false, var master: Boolean = false,
    var masterId: Int? = null, var credit: Long = 0, var locale: String = "ko",
)

class Klass(
    var id: Long = 0, var tenant: String = "", var title: String = "", var subTitle: String = "", var masterId: Int = 0,
    var masterTitle: String = "", var prepared: Boolean = true, var downloadable: Boolean = true,
    var usePlaybackRates: Boolean = true, var shouldCheckPlayability: Boolean = false,
    var videoCompletion: Completion? = null, var quizCompletion: Completion? = null,
    var chapters: MutableList<Chapter> = ArrayList(),
) {
    val lessons get() = chapters.flatMap { it.lessons }
}

/** A completion rule: [count] lessons must reach [value] (per cent watched, or quiz score). */
class Completion(var type: String = "RATE", var value: Int = 80, var count: Int = 1)

class Chapter(var key: String = "", var title: String = "", var lessons: MutableList<Lesson> = ArrayList())

class Lesson(
    var key: String = "", var title: String = "", var type: String = "VIDEO", var videoId: Long = 0, var duration: Long = 0,
    var playerType: String = "AIRKLASS", var downloadable: Boolean = true, var private: Boolean = false,
    var service: String = "FILL_OUT", var serviceKey: String = "", var questionCount: Int = 0, var passScore: Int = 0,
    var maxScore: Int = 100, var url: String = "", var attachments: MutableList<Attachment> = ArrayList(),
)

class Attachment(var id: String = "", var title: String = "")

class Pkg(var key: String = "", var tenant: String = "", var title: String = "")

class Course(
    var key: String = "", var tenant: String = "", var title: String = "", var start: Instant? = null, var end: Instant? = null,
    var completionCount: Int = 0, var certificate: Boolean = false, var items: MutableList<CourseItem> = ArrayList(),
)

class CourseItem(var key: String = "", var type: String = "KLASS", var title: String = "", var klassId: Long = 0, var period: Int = 30)

class Ticket(
    var key: String = "", var account: String = "", var klassId: Long = 0, var status: String = "AVAILABLE",
    var period: Int = 30, var expiresAt: Instant? = null, var lastUseAt: Instant? = null, var modifiedAt: Instant? = null,
    var listStatus: String = "SHOW", var pkg: String? = null, var transactionKey: String? = null, var packageOrder: Int = 0,
    var pass: Boolean = false, var course: String? = null, var reviewable: Boolean = false,
    var certificate: Boolean = false, var recentLesson: String? = null,
)

class CourseTicket(
    var key: String = "", var account: String = "", var course: String = "", var status: String = "ACTIVE",
    var issued: MutableMap<String, String> = LinkedHashMap(),
)

/** What one ticket holder did with one lesson: watched spans (seconds), last position, quiz score. */
class Progress(
    var ticket: String = "", var lesson: String = "", var spans: MutableList<LongArray> = ArrayList(),
    var position: Long = 0, var score: Int? = null, var downloads: MutableList<String> = ArrayList(),
)

class Board(
    var key: String = "", var tenant: String = "", var course: String? = null, var title: String = "", var type: String = "LIST",
    var status: String = "ACTIVE", var writePermission: String = "MEMBER", var commentPermission: String = "MEMBER",
    var useComment: Boolean = true, var authorNamePublic: Boolean = true, var categories: MutableList<Category> = ArrayList(),
    var items: MutableList<BoardItem> = ArrayList(),
)

class Category(var key: String = "", var title: String = "")

class BoardItem(
    var key: String = "", var title: String = "", var contents: String = "", var author: String = "", var category: String? = null,
    var pinned: Boolean = false, var permission: String = "USER", var image: String? = null,
    var createdAt: Instant = Instant.EPOCH, var updatedAt: Instant? = null, var attachments: MutableList<FileRef> = ArrayList(),
    var comments: MutableList<Comment> = ArrayList(), var reactions: MutableMap<String, MutableSet<String>> = LinkedHashMap(),
    var views: Int = 0, var visitors: MutableSet<String> = LinkedHashSet(),
)

class FileRef(var key: String = "", var name: String = "")

class Comment(
    var key: String = "", var author: String = "", var contents: String = "", var createdAt: Instant = Instant.EPOCH,
    var updatedAt: Instant? = null,
)

class Notice(
    var key: String = "", var klassId: Long = 0, var title: String = "", var contents: String = "", var author: String = "",
    var hasAttachment: Boolean = false, var createdAt: Instant = Instant.EPOCH, var updatedAt: Instant? = null,
)

class Question(
    var key: String = "", var klassId: Long = 0, var author: String = "", var content: String = "",
    var images: MutableList<Image> = ArrayList(), var lesson: QLesson? = null, var createdAt: Instant = Instant.EPOCH,
    var modifiedAt: Instant? = null, var answer: Answer? = null,
)

class Answer(
    var key: String = "", var author: String = "", var content: String = "", var images: MutableList<Image> = ArrayList(),
    var createdAt: Instant = Instant.EPOCH, var modifiedAt: Instant? = null,
)

class Image(var key: String = "", var name: String = "", var url: String = "", var size: Long = 0)

class QLesson(var key: String = "", var type: String = "VIDEO", var location: Long = 0)

class Attendance(
    var key: String = "", var tenant: String = "", var title: String = "", var klassIds: MutableList<Long> = ArrayList(),
    var attendees: MutableList<Attendee> = ArrayList(),
)

class Attendee(var account: String = "", var at: Instant = Instant.EPOCH)

/** What exists only while the server runs: issued one-time codes, push tokens, uploads, the event log. */
class Runtime {
    val usedRefresh = HashSet<String>()
    val sessions = HashMap<String, String>()
    val pushTokens = LinkedHashMap<String, Map<String, String>>()
    val qrCodes = HashMap<String, Pair<String, Instant>>()
    val resetRequests = ArrayList<Pair<String, String>>()
    val files = HashMap<String, Pair<String, ByteArray>>()
    val events = ArrayList<Map<String, Any?>>()
    var serial = 0
}

fun Seed.label(code: String) = labels[code] ?: code
fun Seed.tenantById(id: String) = tenants.find { it.id == id }
fun Seed.accountOf(key: String) = accounts.find { it.key == key }
fun Seed.klass(id: Long) = klasses.find { it.id == id }
fun Seed.lessonOf(key: String) = klasses.firstNotNullOfOrNull { k -> k.lessons.find { it.key == key }?.let { k to it } }
fun Seed.progressOf(ticket: String, lesson: String) =
    progress.find { it.ticket == ticket && it.lesson == lesson } ?: Progress(ticket, lesson).also { progress += it }

/** Seconds of [lesson] watched on [ticket], overlapping spans counted once. */
fun Seed.watched(ticket: String, lesson: Lesson): Long {
    val spans = progress.find { it.ticket == ticket && it.lesson == lesson.key }?.spans ?: return 0
    var total = 0L
    var reach = 0L
    for (s in spans.sortedBy { it[0] }) {
        val from = maxOf(s[0], reach)
        val to = minOf(s[1], lesson.duration)
        if (to > from) total += to - from
        reach = maxOf(reach, s[1])
    }
    return total
}

fun Seed.rate(ticket: String, lesson: Lesson) = if (lesson.duration == 0L) 0.0 else 100.0 * watched(ticket, lesson) / lesson.duration

fun Seed.lessonDone(t: Ticket, lesson: Lesson): Boolean {
    val klass = klass(t.klassId) ?: return false
    return when (lesson.type) {
        "VIDEO" -> rate(t.key, lesson) >= (klass.videoCompletion?.value ?: 100)
        "QUIZ" -> (progress.find { it.ticket == t.key && it.lesson == lesson.key }?.score ?: -1) >= lesson.passScore
        else -> false
    }
}

/** Lessons of [type] that meet their rule, and whether the klass's rule for that type is met. */
fun Seed.satisfied(t: Ticket, type: String): Pair<Int, Boolean> {
    val klass = klass(t.klassId) ?: return 0 to false
    val rule = if (type == "VIDEO") klass.videoCompletion else klass.quizCompletion
    val done = klass.lessons.count { it.type == type && lessonDone(t, it) }
    return done to (rule == null || done >= rule.count)
}

fun Seed.isComplete(t: Ticket) = klass(t.klassId).let { it != null && (it.videoCompletion != null || it.quizCompletion != null) } &&
    satisfied(t, "VIDEO").second && satisfied(t, "QUIZ").second

/** Share of the lessons the klass's rules ask for that are done, in per cent. */
fun Seed.completionRate(t: Ticket): Int {
    val klass = klass(t.klassId) ?: return 0
    val need = (klass.videoCompletion?.count ?: 0) + (klass.quizCompletion?.count ?: 0)
    if (need == 0) return 0
    val have = minOf(satisfied(t, "VIDEO").first, klass.videoCompletion?.count ?: 0) +
        minOf(satisfied(t, "QUIZ").first, klass.quizCompletion?.count ?: 0)
    return 100 * have / need
}

/** Watched share of all video seconds of the ticket's klass, in per cent. */
fun Seed.ticketRate(t: Ticket): Double {
    val videos = klass(t.klassId)?.lessons?.filter { it.type == "VIDEO" } ?: return 0.0
    val total = videos.sumOf { it.duration }
    return if (total == 0L) 0.0 else 100.0 * videos.sumOf { watched(t.key, it) } / total
}

fun decimal(rate: Double): String = if (rate % 1.0 == 0.0) rate.toLong().toString() else String.format(java.util.Locale.ROOT, "%.1f", rate)

fun clock(seconds: Long) = if (seconds >= 3600) String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    else String.format("%02d:%02d", seconds / 60, seconds % 60)
