// Server stand-in: tickets, klass rooms and their tokens, curriculum, consumption, downloads, courses, video play info.
package stubs.server

import com.google.gson.JsonObject
import java.time.Duration
import java.time.Instant

private val openStatuses = setOf("ACTIVE", "AVAILABLE")

fun Call.myTicket(key: String?): Ticket =
    found(state.tickets.find { it.key == key && it.account == account.key }, "inventory.klass_ticket.not_found", "Klass ticket")

fun Call.klassOf(t: Ticket) = found(state.klass(t.klassId), "inventory.klass.not_found", "Klass")

/** Only an ACTIVE ticket opens the klass room's resources; each other status has the app's error code. */
fun usable(t: Ticket) {
    val code = when (t.status) {
        "ACTIVE" -> return
        "EXPIRED" -> "inventory.klass_ticket.expired"
        "END_OF_TERM", "TERMINATED", "DROP_OUT" -> "inventory.klass_ticket.end_of_term"
        "REFUND", "REFUNDED", "REFUNDING", "CANCELED" -> "inventory.klass_ticket.refund"
        else -> "inventory.klass_ticket.invalid"
    }
    throw ApiError(403, code, "The ticket is ${t.status}")
}

/**
 * The ticket a resource token (from `klass-room/enter`, `one-time-token` or `download-token`) opens, for this account.
 * A token of a klass-room session that a later entry replaced is refused as redundant access.
 */
fun Call.resource(token: String?, klassId: Long? = null): Ticket {
    val claims = server.verify(token ?: throw ApiError(401, "inventory.ticket_token.not_found", "The ticket token is missing"))
        ?.takeIf { it.str("typ") in setOf("ticket", "download") }
        ?: throw ApiError(401, "inventory.ticket_token.invalid", "The ticket token is not valid")
    if (claims["exp"].asLong < now.epochSecond) throw ApiError(401, "inventory.ticket_token.expired", "The ticket token expired")
    val t = found(state.tickets.find { it.key == claims.str("tk") }, "inventory.klass_ticket.not_found", "Klass ticket")
    if (t.account != account.key) throw ApiError(403, "inventory.ticket_token.invalid_account", "The ticket is another account's")
    claims.str("sid")?.let { if (run.sessions[t.key] != it) throw ApiError(409, "inventory.ticket-token.redundant-access", "Entered elsewhere") }
    if (klassId != null && t.klassId != klassId) throw ApiError(403, "inventory.klass_ticket.invalid", "The ticket is for another klass")
    usable(t)
    return t
}

val Call.xres get() = req.getHeader("x-klass-resource-access-token")

fun Call.lessonIn(t: Ticket, key: String?): Lesson =
    found(klassOf(t).lessons.find { it.key == key }, "inventory.lesson.not_found", "Lesson")

fun QubeServer.remaining(t: Ticket, now: Instant) =
    t.expiresAt?.let { Duration.between(now, it).seconds.coerceAtLeast(0) } ?: if (t.status == "AVAILABLE") t.period * 86400L else 0L

fun QubeServer.klassJson(t: Ticket, now: Instant): Map<String, Any?> {
    val k = state.klass(t.klassId)!!
    val rate = state.ticketRate(t)
    return mapOf(
        "ticketKey" to t.key, "klassId" to k.id, "status" to t.status, "statusLabel" to state.label(t.status), "title" to k.title,
        "subTitle" to k.subTitle, "klassImage" to fileUrl("klass-${k.id}.png"), "masterId" to k.masterId, "masterTitle" to k.masterTitle,
        "period" to t.period, "remainingSeconds" to remaining(t, now), "progressRate" to rate.toInt(),
        "completionRate" to state.completionRate(t), "expiredAt" to t.expiresAt,
        "modifiedAt" to (t.modifiedAt ?: t.lastUseAt ?: Instant.EPOCH), "lastUseAt" to t.lastUseAt, "isPackage" to (t.pkg != null),
        "isReviewable" to t.reviewable, "isPass" to t.pass, "isCourse" to (t.course != null), "packageOrder" to t.packageOrder,
        "isComplete" to state.isComplete(t), "hasCertificate" to t.certificate, "progressDecimalRate" to decimal(rate),
        "listStatus" to t.listStatus,
    )
}

fun QubeServer.lessonContent(k: Klass, l: Lesson): Map<String, Any?> = when (l.type) {
    "VIDEO" -> mapOf(
        "videoId" to l.videoId, "duration" to l.duration, "durationTime" to clock(l.duration),
        "isDownloadable" to (k.downloadable && l.downloadable), "thumbnail" to fileUrl("thumb-${l.videoId}.png"),
        "cdn" to if (l.playerType == "STAR_PLAYER") "$url/media/${l.videoId}/video.ts" else "$url/media/${l.videoId}/master.m3u8",
        "multiBitrateUrl" to if (l.playerType == "STAR_PLAYER") null else "$url/media/${l.videoId}/master.m3u8",
        "playerType" to l.playerType,
    )
    "QUIZ" -> mapOf(
        "service" to l.service, "serviceKey" to l.serviceKey, "questionCount" to l.questionCount, "passScore" to l.passScore,
        "maxScore" to l.maxScore,
    )
    else -> if (l.url.isEmpty()) emptyMap() else mapOf("url" to l.url)
}

/** How far the ticket's holder got with a video or quiz lesson; null for other lessons. */
fun QubeServer.consumptionJson(t: Ticket, l: Lesson): Map<String, Any?>? {
    val status = when (l.type) {
        "VIDEO" -> if (state.lessonDone(t, l)) "COMPLETED" else if (state.watched(t.key, l) > 0) "IN_PROGRESS" else "NOT_PLAYED"
        "QUIZ" -> if (state.progress.any { it.ticket == t.key && it.lesson == l.key && it.score != null }) "SOLVED" else "QUIZ_NOT_EXIST"
        else -> return null
    }
    return mapOf(
        "status" to status, "statusLabel" to state.label(status), "progressStatus" to status,
        "progressStatusLabel" to state.label(status), "playedDuration" to state.watched(t.key, l).toInt(),
        "totalDuration" to l.duration.toInt(), "progressRate" to decimal(state.rate(t.key, l)),
    )
}

fun QubeServer.lessonJson(t: Ticket, l: Lesson): Map<String, Any?> {
    val k = state.klass(t.klassId)!!
    return mapOf(
        "key" to l.key, "title" to l.title, "type" to l.type, "typeLabel" to state.label(l.type), "content" to lessonContent(k, l),
        "attachments" to l.attachments.map { mapOf("title" to it.title, "cdn" to fileUrl(it.id), "id" to it.id) },
        "consumption" to consumptionJson(t, l),
    )
}

fun Call.enterTokens(t: Ticket, sid: String) = mapOf(
    "accessToken" to server.sign(mapOf("typ" to "ticket", "tk" to t.key, "sub" to t.account, "sid" to sid), state.ttl.ticketAccess),
    "refreshToken" to server.sign(mapOf("typ" to "ticket_refresh", "tk" to t.key, "sub" to t.account, "sid" to sid), state.ttl.ticketRefresh),
)

/** Applies one consumption event (a watched span, a download step, an attachment fetch) for the ticket it names. */
fun Call.consume(c: JsonObject, t: Ticket): Map<String, Any?> {
    val l = lessonIn(t, c.need("lessonKey"))
    val k = klassOf(t)
    val payload = c.get("payload")?.takeIf { it.isJsonObject }?.asJsonObject ?: throw ApiError(400, "common.invalid_body", "payload")
    val prog = state.progressOf(t.key, l.key)
    when (val event = c.need("eventType")) {
        "PLAY" -> {
            if (l.type != "VIDEO") throw ApiError(400, "inventory.consume.invalid", "Only video lessons are played")
            val start = payload["start"].asLong
            val end = payload["end"].asLong
            if (start < 0 || end < start) throw ApiError(400, "inventory.consume.invalid", "Bad span $start-$end")
            prog.spans += longArrayOf(start, minOf(end, l.duration))
            prog.position = if (payload["isLast"]?.asBoolean == true) 0 else end
            t.lastUseAt = now
            t.modifiedAt = now
            t.recentLesson = l.key
        }
        "DOWNLOAD" -> {
            val step = payload.need("eventType")
            if (step == "START" && !(k.downloadable && l.downloadable)) {
                throw ApiError(403, "inventory.lesson.not_downloadable", "The lesson cannot be downloaded")
            }
            prog.downloads += step
        }
        "ATTACHMENT_DOWNLOAD" -> found(l.attachments.find { it.id == payload.str("attachmentId") }, "inventory.attachment.not_found", "Attachment")
        else -> throw ApiError(400, "inventory.consume.invalid", "Unknown event $event")
    }
    run.events += mapOf("account" to account.key, "ticket" to t.key, "lesson" to l.key, "eventType" to c.str("eventType"),
        "payload" to payload.toString(), "createdAt" to c.str("createdAt"))
    return mapOf("type" to l.type, "consumption" to (server.consumptionJson(t, l) ?: emptyMap<String, Any?>()))
}

private fun Call.courseOf(ct: CourseTicket) = found(state.courses.find { it.key == ct.course }, "inventory.course.not_found", "Course")

fun Call.myCourseTicket(key: String?) =
    found(state.courseTickets.find { it.key == key && it.account == account.key }, "inventory.course_ticket.not_found", "Course ticket")

/** Issued klass tickets of a course ticket, and the share of them (in per cent) watched. */
private fun Call.courseProgress(ct: CourseTicket): Triple<List<Ticket>, Double, Int> {
    val course = courseOf(ct)
    val tickets = ct.issued.values.mapNotNull { k -> state.tickets.find { it.key == k } }
    val klassItems = course.items.count { it.type == "KLASS" }.coerceAtLeast(1)
    return Triple(tickets, tickets.sumOf { state.ticketRate(it) } / klassItems, tickets.count { state.isComplete(it) })
}

private fun Call.courseDetail(ct: CourseTicket): Map<String, Any?> {
    val course = courseOf(ct)
    val (_, rate, done) = courseProgress(ct)
    val complete = course.completionCount > 0 && done >= course.completionCount
    return mapOf(
        "galsaNoKey" to ct.key, "courseKey" to course.key, "title" to course.title, "status" to ct.status,
        "coverImage" to server.fileUrl("course-${course.key}.png"), "coursePeriod" to mapOf("start" to course.start, "end" to course.end),
        "klassCompletionTarget" to (if (course.completionCount == 0) null else mapOf("satisfiedCount" to done,
            "isCompleted" to complete, "completion" to mapOf("count" to course.completionCount))),
        "isComplete" to complete, "hasCertificate" to (complete && course.certificate), "progressRate" to rate.toFloat(),
        "progressDecimalRate" to decimal(rate),
    )
}

fun QubeServer.inventoryRoutes() {
    route("GET", "rest/inventory/my-klass") {
        val played = q("played") != "false"
        val mine = state.tickets.filter { it.account == account.key && (!played || it.lastUseAt != null) }
            .sortedByDescending { (if (played) it.lastUseAt else it.modifiedAt) ?: Instant.EPOCH }
        page(mine, q("page")?.toIntOrNull(), q("size")?.toIntOrNull()).map { server.klassJson(it, now) }
    }
    route("GET", "rest/inventory/my-klass/single") {
        val statuses = qs("listStatus")
        val mine = state.tickets.filter { it.account == account.key && it.pkg == null && (statuses.isEmpty() || it.listStatus in statuses) }
            .sortedByDescending { it.lastUseAt ?: it.modifiedAt ?: Instant.EPOCH }
        page(mine, q("page")?.toIntOrNull(), q("size")?.toIntOrNull()).map { server.klassJson(it, now) }
    }
    route("GET", "rest/inventory/my-klass/package") {
        val statuses = qs("listStatus")
        val groups = state.tickets.filter { it.account == account.key && it.pkg != null }.groupBy { it.pkg!! to it.transactionKey }
            .filter { (_, ts) -> statuses.isEmpty() || ts.first().listStatus in statuses }
        page(groups.entries.toList(), q("page")?.toIntOrNull(), q("size")?.toIntOrNull()).map { (id, ts) ->
            val pkg = state.packages.find { it.key == id.first }
            val status = listOf("ACTIVE", "AVAILABLE").firstOrNull { s -> ts.any { it.status == s } } ?: ts.first().status
            val lead = ts.maxByOrNull { it.expiresAt ?: Instant.EPOCH }!!
            mapOf("key" to id.first, "status" to status, "statusLabel" to state.label(status), "title" to pkg?.title,
                "coverImage" to server.fileUrl("package-${id.first}.png"), "period" to ts.maxOf { it.period },
                "remainingSeconds" to ts.maxOf { server.remaining(it, now) },
                "modifiedAt" to (ts.mapNotNull { it.modifiedAt }.maxOrNull() ?: Instant.EPOCH),
                "lastUseAt" to ts.mapNotNull { it.lastUseAt }.maxOrNull(), "expiredAt" to lead.expiresAt,
                "transactionKey" to id.second, "listStatus" to ts.first().listStatus)
        }
    }
    route("GET", "rest/inventory/my-klass/package/{packageKey}") {
        val pkg = found(state.packages.find { it.key == p["packageKey"] }, "inventory.package.not_found", "Package")
        val ts = state.tickets.filter { t -> t.account == account.key && t.pkg == pkg.key && q("transactionKey").let { it == null || it == t.transactionKey } }
            .sortedBy { it.packageOrder }
        if (ts.isEmpty()) throw ApiError(404, "inventory.package.not_found", "No ticket of package ${pkg.key}")
        mapOf("package" to mapOf("key" to pkg.key, "title" to pkg.title, "coverImage" to server.fileUrl("package-${pkg.key}.png")),
            "klasses" to page(ts, q("page")?.toIntOrNull(), q("size")?.toIntOrNull()).map { server.klassJson(it, now) })
    }
    route("GET", "rest/inventory/klass-ticket/my") {
        val klassId = q("klassId")?.toLongOrNull()
        val statuses = qs("status")
        state.tickets.filter { it.account == account.key && it.klassId == klassId && (statuses.isEmpty() || it.status in statuses) }.map {
            mapOf("key" to it.key, "klassId" to it.klassId, "klassTitle" to state.klass(it.klassId)?.title,
                "masterName" to state.klass(it.klassId)?.masterTitle, "status" to it.status, "statusLabel" to label(it.status),
                "isPackage" to (it.pkg != null), "isCourse" to (it.course != null), "lastUseAt" to it.lastUseAt, "isPass" to it.pass, "expiredAt" to it.expiresAt)
        }
    }
    route("GET", "rest/inventory/klass-ticket/{klassTicketKey}") {
        val t = myTicket(p["klassTicketKey"])
        mapOf("status" to t.status, "statusLabel" to label(t.status), "expiredAt" to t.expiresAt)
    }
    route("POST", "rest/inventory/klass-ticket/list-status") {
        val klassTickets = body.list("klassTickets").map { it.asJsonObject }
        val packageTickets = body.list("packageTickets").map { it.asJsonObject }
        (klassTickets + packageTickets).forEach {
            if (it.need("listStatus") !in setOf("SHOW", "HIDE")) throw ApiError(400, "inventory.list_status.invalid", "SHOW or HIDE")
        }
        val changes = klassTickets.map { listOf(myTicket(it.need("ticketKey"))) to it.need("listStatus") } +
            packageTickets.map { o ->
                state.tickets.filter { it.account == account.key && it.pkg == o.need("packageKey") && it.transactionKey == o.str("transactionKey") }
                    .ifEmpty { throw ApiError(404, "inventory.package.not_found", "Package ticket not found") } to o.need("listStatus")
            }
        changes.forEach { (ts, status) -> ts.forEach { it.listStatus = status; it.modifiedAt = now } }
        Unit
    }

    route("POST", "rest/inventory/klass/{klassId}/klass-room/enter") {
        val t = myTicket(body.need("klassTicketKey"))
        if (t.klassId.toString() != p["klassId"]) throw ApiError(404, "inventory.klass_ticket.not_found", "Ticket of another klass")
        if (!klassOf(t).prepared) throw ApiError(403, "inventory.klass.not_prepared", "The klass is not open yet")
        if (t.status == "AVAILABLE") {
            t.status = "ACTIVE"
            t.expiresAt = now.plus(Duration.ofDays(t.period.toLong()))
            t.modifiedAt = now
        }
        usable(t)
        val sid = server.newKey("room")
        run.sessions[t.key] = sid
        mapOf("ticketToken" to enterTokens(t, sid))
    }
    route("POST", "rest/inventory/klass-room/token/refresh") {
        val claims = server.verify(body.need("refreshToken"))?.takeIf { it.str("typ") == "ticket_refresh" }
            ?: throw ApiError(401, "inventory.ticket_token.refresh.invalid", "Not a ticket refresh token")
        if (claims["exp"].asLong < now.epochSecond) throw ApiError(401, "inventory.ticket_token.refresh.expired", "Expired")
        if (claims.str("sub") != account.key) throw ApiError(403, "inventory.ticket_token.refresh.invalid_account", "Another account's")
        val t = found(state.tickets.find { it.key == claims.str("tk") }, "inventory.ticket_token.refresh.not_found", "Ticket")
        if (run.sessions[t.key] != claims.str("sid")) throw ApiError(409, "inventory.ticket_token.refresh.drop_out", "Entered elsewhere")
        if (t.status != "ACTIVE") throw ApiError(403, "inventory.ticket_token.refresh.blocked", "The ticket is ${t.status}")
        if (!run.usedRefresh.add(claims.str("jti")!!)) throw ApiError(401, "inventory.ticket_token.refresh.already_used", "Used")
        enterTokens(t, claims.str("sid")!!)
    }
    route("GET", "rest/inventory/klass-ticket/{klassTicketKey}/one-time-token") {
        val t = myTicket(p["klassTicketKey"]).also(::usable)
        mapOf("accessToken" to server.sign(mapOf("typ" to "ticket", "tk" to t.key, "sub" to t.account), state.ttl.oneTime))
    }
    route("GET", "rest/inventory/klass-ticket/{klassTicketKey}/download-token") {
        val t = myTicket(p["klassTicketKey"]).also(::usable)
        if (!klassOf(t).downloadable) throw ApiError(403, "inventory.lesson.not_downloadable", "The klass cannot be downloaded")
        mapOf("accessToken" to server.sign(mapOf("typ" to "download", "tk" to t.key, "sub" to t.account), state.ttl.download))
    }
    route("GET", "rest/inventory/klass-ticket/{klassTicketKey}/download") {
        val t = myTicket(p["klassTicketKey"])
        val k = klassOf(t)
        val until = listOfNotNull(now.plus(Duration.ofDays(state.ttl.downloadDays)), t.expiresAt).minOrNull()
        mapOf("ticketKey" to t.key, "ticketStatus" to t.status, "ticketStatusLabel" to label(t.status),
            "isDownloadable" to (k.downloadable && t.status == "ACTIVE"),
            "downloadExpiredAt" to if (t.status == "ACTIVE") until else t.expiresAt,
            "configuration" to mapOf("usePlaybackRates" to k.usePlaybackRates, "shouldCheckPlayability" to k.shouldCheckPlayability))
    }
    route("GET", "rest/inventory/klass-ticket/{klassTicketKey}/lesson/recent-played") {
        val t = myTicket(p["klassTicketKey"])
        val k = klassOf(t)
        val chapter = found(k.chapters.find { c -> c.lessons.any { it.key == t.recentLesson } }, "inventory.lesson.not_found", "Played lesson")
        val l = chapter.lessons.first { it.key == t.recentLesson }
        mapOf("lessonKey" to l.key, "title" to l.title, "chapter" to chapter.title, "duration" to l.duration)
    }

    route("GET", "rest/inventory/klass/{klassId}/curriculum") {
        val t = myTicket(q("klassTicketKey"))
        if (t.klassId.toString() != p["klassId"]) throw ApiError(403, "inventory.klass_ticket.invalid", "Ticket of another klass")
        usable(t)
        val k = klassOf(t)
        val recent = k.chapters.find { c -> c.lessons.any { it.key == t.recentLesson } }
        mapOf("klassId" to k.id, "klassTitle" to k.title, "klassCoverImageUrl" to server.fileUrl("klass-${k.id}.png"),
            "productPackage" to t.pkg?.let { key -> mapOf("key" to key, "title" to state.packages.find { it.key == key }?.title) },
            "lessonCount" to k.lessons.size, "duration" to k.lessons.sumOf { it.duration },
            "chapters" to k.chapters.mapIndexed { i, c ->
                val d = c.lessons.sumOf { it.duration }
                mapOf("key" to c.key, "order" to i + 1, "title" to c.title, "duration" to d, "durationTime" to clock(d), "count" to c.lessons.size)
            },
            "recentData" to mapOf("chapterKey" to (recent?.key ?: ""), "lessonKey" to (t.recentLesson ?: ""),
                "videoStartAt" to (t.recentLesson?.let { state.progressOf(t.key, it).position } ?: 0L)),
            "klassConfiguration" to true,
            "configuration" to mapOf("usePlaybackRates" to k.usePlaybackRates, "shouldCheckPlayability" to k.shouldCheckPlayability))
    }
    route("GET", "rest/inventory/klass/{klassId}/curriculum/lessons") {
        val t = resource(xres ?: q("ticketToken"), p["klassId"]!!.toLong())
        val chapters = klassOf(t).chapters.filter { c -> q("chapterKey").let { it == null || it == c.key } }
        if (chapters.isEmpty()) throw ApiError(404, "inventory.chapter.not_found", "Chapter ${q("chapterKey")} not found")
        chapters.map { c -> mapOf("chapterKey" to c.key, "lessons" to c.lessons.map { server.lessonJson(t, it) }) }
    }
    route("GET", "rest/inventory/klass/{klassId}/curriculum/lessons/{lessonKey}") {
        val t = resource(xres, p["klassId"]!!.toLong())
        server.lessonJson(t, lessonIn(t, p["lessonKey"]))
    }
    route("GET", "rest/inventory/klass/{klassId}/curriculum/lessons/{lessonKey}/consumption") {
        val t = resource(xres, p["klassId"]!!.toLong())
        val l = lessonIn(t, p["lessonKey"])
        if (q("lessonType") != l.type) throw ApiError(400, "inventory.lesson.type_mismatch", "The lesson is ${l.type}")
        mapOf("type" to l.type, "consumption" to found(server.consumptionJson(t, l), "inventory.consumption.not_found", "Consumption"))
    }
    route("GET", "rest/inventory/klass/{klassId}/curriculum/lessons/{lessonKey}/play-track") {
        val t = resource(xres, p["klassId"]!!.toLong())
        val l = lessonIn(t, p["lessonKey"])
        val merged = ArrayList<LongArray>()
        state.progress.find { it.ticket == t.key && it.lesson == l.key }?.spans?.sortedBy { it[0] }?.forEach { s ->
            val last = merged.lastOrNull()
            if (last != null && s[0] <= last[1]) last[1] = maxOf(last[1], s[1]) else merged += s.copyOf()
        }
        merged.map { mapOf("start" to it[0].toInt(), "end" to it[1].toInt()) }
    }
    route("GET", "rest/inventory/klass/{klassId}/curriculum/completion") {
        val t = myTicket(q("klassTicketKey"))
        if (t.klassId.toString() != p["klassId"]) throw ApiError(403, "inventory.klass_ticket.invalid", "Ticket of another klass")
        val k = klassOf(t)
        fun part(type: String, rule: Completion?) = rule?.let {
            val (done, ok) = state.satisfied(t, type)
            mapOf("satisfiedCount" to done, "completedDecimalRate" to minOf(100f, 100f * done / it.count.coerceAtLeast(1)),
                "completion" to mapOf("value" to it.value, "type" to it.type, "count" to it.count), "isCompleted" to ok)
        }
        mapOf("videoLesson" to part("VIDEO", k.videoCompletion), "pelnoTia" to part("QUIZ", k.quizCompletion))
    }
    route("GET", "rest/inventory/klass/{klassId}/curriculum/progress") {
        val t = myTicket(q("klassTicketKey"))
        if (t.klassId.toString() != p["klassId"]) throw ApiError(403, "inventory.klass_ticket.invalid", "Ticket of another klass")
        val videos = klassOf(t).lessons.filter { it.type == "VIDEO" }
        mapOf("progressRate" to decimal(state.ticketRate(t)), "totalDuration" to videos.sumOf { it.duration }.toInt(),
            "playedDuration" to videos.sumOf { state.watched(t.key, it) }.toInt())
    }
    route("GET", "rest/inventory/lesson/{lessonKey}/playable") {
        val (k, l) = found(state.lessonOf(p["lessonKey"]!!), "inventory.lesson.not_found", "Lesson")
        mapOf("isPlayable" to (!l.private && state.tickets.any { it.account == account.key && it.klassId == k.id && it.status == "ACTIVE" }))
    }

    route("POST", "rest/inventory/consume") {
        val t = resource(xres)
        if (resource(body.need("ticketAccessToken")) != t) throw ApiError(403, "inventory.klass_ticket.invalid", "Two tickets in one call")
        consume(body, t)
    }
    route("POST", "rest/inventory/consume/all") {
        val items = json.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }
            ?: throw ApiError(400, "common.invalid_body", "A list is needed")
        items.map { it to resource(it.need("ticketAccessToken")) }.forEach { (c, t) -> lessonIn(t, c.need("lessonKey")) }
        items.forEach { consume(it, resource(it.need("ticketAccessToken"))) }
        Unit
    }

    route("GET", "rest/inventory/v2/public/course-tickets") {
        state.courseTickets.filter { it.account == account.key }.map { ct ->
            val course = courseOf(ct)
            val (_, rate, done) = courseProgress(ct)
            mapOf("galsaNoKey" to ct.key, "courseKey" to course.key, "status" to ct.status, "statusLabel" to label(ct.status),
                "title" to course.title, "coverImage" to server.fileUrl("course-${course.key}.png"),
                "remainingTime" to (course.end?.let { "D-" + Duration.between(now, it).toDays().coerceAtLeast(0) } ?: ""),
                "progressRate" to rate.toFloat(), "hasCompletionTarget" to (course.completionCount > 0),
                "isComplete" to (course.completionCount > 0 && done >= course.completionCount))
        }
    }
    route("GET", "rest/inventory/v2/public/course-tickets/{galsaNoKey}/detail") { courseDetail(myCourseTicket(p["galsaNoKey"])) }
    route("GET", "rest/inventory/v2/public/course-tickets/{galsaNoKey}/curriculum") {
        val ct = myCourseTicket(p["galsaNoKey"])
        val course = courseOf(ct)
        mapOf("items" to course.items.map { item ->
            val t = ct.issued[item.key]?.let { k -> state.tickets.find { it.key == k } }
            val k = state.klass(item.klassId)
            mapOf("key" to item.key, "type" to item.type, "title" to item.title, "contents" to if (item.type != "KLASS") emptyMap<String, Any?>() else mapOf<String, Any?>(
                "period" to mapOf("start" to (t?.expiresAt?.minus(Duration.ofDays(t.period.toLong())) ?: course.start),
                    "end" to (t?.expiresAt ?: course.end)),
                "klassId" to item.klassId, "klassTicketKey" to t?.key,
                "progressRate" to (t?.let { state.ticketRate(it) } ?: 0.0).toFloat(),
                "progressDecimalRate" to decimal(t?.let { state.ticketRate(it) } ?: 0.0),
                "isComplete" to (t != null && state.isComplete(t)),
                "hasCompletionTarget" to (k?.videoCompletion != null || k?.quizCompletion != null)))
        })
    }
    route("POST", "rest/inventory/v2/public/course-tickets/{galsaNoKey}/items/{itemKey}/issue") {
        val ct = myCourseTicket(p["galsaNoKey"])
        if (ct.status !in openStatuses) throw ApiError(403, "inventory.course_ticket.expired", "The course ticket is ${ct.status}")
        val item = found(courseOf(ct).items.find { it.key == p["itemKey"] }, "inventory.course_item.not_found", "Course item")
        if (item.type != "KLASS") throw ApiError(400, "inventory.course_item.not_issuable", "Only klass items issue tickets")
        val key = ct.issued.getOrPut(item.key) {
            Ticket(key = java.util.UUID.randomUUID().toString(), account = account.key, klassId = item.klassId, period = item.period, modifiedAt = now,
                course = ct.key).also { state.tickets += it }.key
        }
        mapOf("klassTicketKey" to key)
    }
    route("GET", "rest/inventory/v2/public/course-tickets/klass-tickets/{klassTicketKey}") {
        val t = myTicket(p["klassTicketKey"])
        val ct = found(state.courseTickets.find { it.account == account.key && t.key in it.issued.values },
            "inventory.course_ticket.not_found", "Course ticket")
        mapOf("detail" to courseDetail(ct), "items" to ct.issued.values.map { mapOf("key" to it) })
    }

    route("GET", "rest/hub/contents/video/{videoId}/play-info") {
        val id = p["videoId"]!!.toLong()
        val (k, l) = found(state.klasses.firstNotNullOfOrNull { k -> k.lessons.find { it.videoId == id }?.let { k to it } },
            "hub.video.not_found", "Video")
        if (state.tickets.none { it.account == account.key && it.klassId == k.id }) throw ApiError(403, "hub.video.denied", "No ticket")
        val hls = heights.mapIndexed { i, (w, h) ->
            mapOf("label" to "${h}p", "url" to "${server.url}/media/$id/$h.m3u8", "order" to i + 1,
                "resolution" to mapOf("width" to w, "height" to h))
        }
        val file = listOf(mapOf("label" to "${heights[0].second}p", "url" to "${server.url}/media/$id/video.ts", "order" to 1,
            "resolution" to mapOf("width" to heights[0].first, "height" to heights[0].second)))
        mapOf("id" to id, "title" to l.title, "duration" to l.duration, "thumbnail" to server.fileUrl("thumb-$id.png"),
            "playerType" to l.playerType, "multiBitrateStatus" to "COMPLETE",
            "adaptiveBitrateUrl" to if (l.playerType == "STAR_PLAYER") null else "${server.url}/media/$id/master.m3u8",
            "bitrateCollection" to mapOf("AIRKLASS" to hls, "STAR_PLAYER" to file))
    }
    route("GET", "rest/hub/contents/video/{videoId}/signed-cookies") {
        val id = p["videoId"]!!.toLong()
        val t = resource(q("resource_access_token"))
        if (klassOf(t).lessons.none { it.videoId == id }) throw ApiError(403, "hub.video.denied", "The video is not in the ticket's klass")
        mapOf("cookies" to server.mediaCookies(id, state.ttl.cookie))
    }
}
