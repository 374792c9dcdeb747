// Server stand-in: hub (tenants, version, announcements), accounts and tokens, settings, QR check-in, files, media, web pages.
package stubs.server

import okhttp3.MultipartReader

fun QubeServer.tenantJson(t: Tenant) = mapOf(
    "serviceName" to t.name, "tenantId" to t.id, "host" to t.host, "logo" to fileUrl("logo-${t.id}.png"), "symbol" to t.symbol,
)

fun accountJson(a: Account) = mapOf(
    "tenantId" to a.tenant, "accountKey" to a.key, "userId" to a.email, "locale" to a.locale, "displayName" to a.name,
    "profileImage" to "/files/profile-${a.key}.png", "credit" to a.credit, "status" to "ACTIVE", "email" to a.email,
    "isVerified" to true, "isServiceAccount" to false, "phone" to a.phone, "phoneVerified" to (a.phone != null),
    "birthday" to a.birthday, "hasMaster" to (a.masterId != null), "hasAdminAccess" to a.admin, "hasMasterAccess" to a.master,
)

/** A new access/refresh pair; a refresh token can be used once. */
fun QubeServer.tokens(a: Account) = mapOf(
    "access" to sign(mapOf("typ" to "access", "sub" to a.key, "tid" to a.tenant), state.ttl.access),
    "refresh" to sign(mapOf("typ" to "refresh", "sub" to a.key, "tid" to a.tenant), state.ttl.refresh),
)

fun QubeServer.accountRoutes() {
    route("GET", "rest/tenant/info") {
        val email = q("email")?.trim()?.lowercase() ?: throw ApiError(400, "common.invalid_query", "email is required")
        state.accounts.filter { it.email.lowercase() == email }.mapNotNull { state.tenantById(it.tenant) }.distinct()
            .map { server.tenantJson(it) }
    }
    route("GET", "rest/tenant/{tenantId}/info") {
        server.tenantJson(found(state.tenantById(p["tenantId"]!!), "tenant.not_found", "Tenant"))
    }
    route("GET", "rest/platform/android/required") {
        mapOf("requiredVersion" to state.hub.requiredVersion, "versionCode" to state.hub.versionCode)
    }
    route("GET", "rest/platform/android/announcement") { state.hub.announcements.filter { it.end.isAfter(now) } }
    route("GET", "rest/setting/bundle") {
        val t = hostTenant ?: throw ApiError(404, "tenant.not_found", "Unknown tenant host $host")
        mapOf(
            "status" to t.status, "useBufferingReport" to t.useBufferingReport, "useQna" to t.useQna,
            "useAnnouncement" to t.useAnnouncement, "useQRCheckIn" to t.useQRCheckIn, "useCourse" to t.useCourse,
            "useMobileApp" to t.useMobileApp, "logo" to mapOf("value" to server.fileUrl("logo-${t.id}.png")),
            "logoDark" to mapOf("value" to server.fileUrl("logo-dark-${t.id}.png")),
        )
    }

    route("POST", "rest/account/login") {
        val t = hostTenant ?: throw ApiError(404, "tenant.not_found", "Unknown tenant host $host")
        if (body.str("type") != "EMAIL") throw ApiError(400, "account.auth.unsupported", "Only EMAIL login is served")
        val email = body.need("value").trim().lowercase()
        val a = state.accounts.find { it.tenant == t.id && it.email.lowercase() == email }
            ?: throw ApiError(401, "account.auth.fail", "No such account", mapOf("reason" to "NOT_FOUND"))
        when (a.password) {
            null -> throw ApiError(401, "account.auth.fail", "No password set", mapOf("reason" to "NOT_SET_PASSWORD"))
            body.str("password") -> {}
            else -> throw ApiError(401, "account.auth.fail", "Wrong password", mapOf("reason" to "NOT_MATCHED"))
        }
        mapOf("account" to accountJson(a), "token" to server.tokens(a))
    }
    route("POST", "rest/account/info/password/reset/request") {
        val t = hostTenant ?: throw ApiError(404, "tenant.not_found", "Unknown tenant host $host")
        val email = body.need("email").trim().lowercase()
        found(state.accounts.find { it.tenant == t.id && it.email.lowercase() == email }, "account.not_found", "Account")
        run.resetRequests += t.id to email
        Unit
    }
    route("GET", "rest/account/me") { accountJson(account) }
    route("POST", "rest/account/refresh") {
        val token = body.need("refreshToken")
        val claims = server.verify(token)?.takeIf { it.str("typ") == "refresh" }
            ?: throw ApiError(401, "account.refresh_token.not_found", "Unknown refresh token")
        if (claims["exp"].asLong < now.epochSecond) throw ApiError(401, "account.refresh_token.not_found", "Refresh token expired")
        if (!run.usedRefresh.add(claims.str("jti")!!)) throw ApiError(401, "account.refresh_token.already_use", "Refresh token used")
        val a = state.accountOf(claims.str("sub")!!) ?: throw ApiError(401, "account.refresh_token_group.not_found", "No account")
        if (hostTenant != null && hostTenant.id != a.tenant) throw ApiError(401, "account.refresh_token.not_found", "Other tenant")
        server.tokens(a).let { mapOf("accessToken" to it["access"], "refreshToken" to it["refresh"]) }
    }
    route("POST", "rest/account/v2/public/one-time-token") {
        val purpose = body.need("purpose")
        val code = server.newKey("qr") + "-" + server.mac(purpose + account.key + now).take(6).joinToString("") { "%02x".format(it) }
        run.qrCodes[code] = account.key to now.plusSeconds(state.ttl.qr)
        mapOf("code" to code, "expireSeconds" to state.ttl.qr)
    }
    route("POST", "rest/account/qube-player/token") {
        mapOf("token" to server.sign(mapOf("typ" to "sso", "sub" to account.key, "tid" to account.tenant), state.ttl.sso))
    }
    route("POST", "rest/account/notification/token") {
        val device = body.need("deviceId")
        run.pushTokens[device] = mapOf("account" to account.key, "token" to body.need("token"), "type" to (body.str("type") ?: "FCM"),
            "platformType" to (body.str("platformType") ?: ""), "deviceName" to (body.str("deviceName") ?: ""),
            "appType" to (body.str("appType") ?: ""))
        Unit
    }
    route("DELETE", "rest/account/notification/token") {
        val device = body.need("deviceId")
        if (run.pushTokens[device]?.get("account") != account.key) throw ApiError(404, "account.notification_token.not_found", "No token")
        run.pushTokens.remove(device)
        Unit
    }

    // Attendance (admin side of the QR check-in): a learner's one-time code checks them in once, before it expires.
    fun Call.attendance(): Attendance {
        if (!account.admin) throw ApiError(403, "account.permission.denied", "Admin access is needed")
        return found(state.attendances.find { it.key == p["attendanceKey"] && it.tenant == account.tenant }, "inventory.attendance.not_found", "Attendance")
    }
    fun attendee(a: Attendee) = mapOf("accountKey" to a.account, "name" to state.accountOf(a.account)?.name, "createdAt" to a.at)
    route("GET", "rest/inventory/v2/admin/attendance/{attendanceKey}") {
        val at = attendance()
        mapOf("key" to at.key, "title" to at.title, "attendeeCount" to at.attendees.size,
            "permittedKlasses" to at.klassIds.map { mapOf("id" to it, "title" to state.klass(it)?.title) })
    }
    route("GET", "rest/inventory/v2/admin/attendance/{attendanceKey}/attendees") {
        val all = attendance().attendees
        val size = int("size", 20)
        val items = page(all, int("page", 0), size)
        mapOf("content" to items.map(::attendee), "page" to int("page", 0), "size" to size, "total" to all.size,
            "lastPage" to ((int("page", 0) + 1) * size >= all.size))
    }
    route("POST", "rest/inventory/v2/admin/attendance/{attendanceKey}/check-in") {
        val at = attendance()
        val (key, until) = found(run.qrCodes[body.need("code")], "account.one_time_token.not_found", "Code")
        if (until.isBefore(now)) throw ApiError(400, "account.one_time_token.expired", "The code expired")
        run.qrCodes.remove(body.need("code"))
        if (state.tickets.none { it.account == key && it.klassId in at.klassIds && it.status in setOf("ACTIVE", "AVAILABLE") }) {
            throw ApiError(403, "inventory.attendance.not_permitted", "No ticket for the permitted klasses")
        }
        if (at.attendees.any { it.account == key }) throw ApiError(409, "inventory.attendance.already_checked_in", "Already checked in")
        attendee(Attendee(key, now).also { at.attendees += it })
    }

    // Presigned upload: POST rest/file hands out a signed form; the multipart POST to /upload stores the file at file_url.
    route("POST", "rest/file") {
        val name = body.need("fileName")
        val key = server.newKey("up") + "-" + name.substringAfterLast('/').replace(Regex("[^A-Za-z0-9._-]"), "_")
        val mime = body.need("mimeType")
        val policy = server.sign(mapOf("typ" to "upload", "key" to key, "mime" to mime, "sub" to account.key), state.ttl.upload)
        val fields = mapOf("key" to key, "Content-Type" to mime, "policy" to policy)
        mapOf("pre_signed_url" to mapOf("url" to "${server.url}/upload", "fields" to fields), "filename" to name, "key" to key,
            "file_upload_url" to "${server.url}/upload", "file_url" to server.fileUrl(key))
    }
    route("POST", "upload") {
        val boundary = req.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
            ?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "file.upload.invalid", "A multipart form is needed")
        val fields = HashMap<String, String>()
        var file: ByteArray? = null
        MultipartReader(req.body.clone(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val name = part.headers["Content-Disposition"]?.let { Regex("name=\"([^\"]*)\"").find(it)?.groupValues?.get(1) }
                if (name == "file") file = part.body.readByteArray() else if (name != null) fields[name] = part.body.readUtf8()
            }
        }
        val policy = server.verify(fields["policy"])?.takeIf { it.str("typ") == "upload" && it.str("key") == fields["key"] }
            ?: throw ApiError(403, "file.upload.denied", "The upload policy is not valid")
        if (policy["exp"].asLong < now.epochSecond) throw ApiError(403, "file.upload.expired", "The upload policy expired")
        run.files[fields["key"]!!] = policy.str("mime")!! to (file ?: throw ApiError(400, "file.upload.invalid", "No file part"))
        Reply(ByteArray(0), "text/plain", 204)
    }
    route("GET", "files/{key}") {
        val key = p["key"]!!
        run.files[key]?.let { Reply(it.second, it.first) }
            ?: if (key.endsWith(".png")) Reply(server.image, "image/png") else throw ApiError(404, "file.not_found", "No file $key")
    }

    // Media: HLS playlists and segments of each video, for a signed cookie (player) or a live ticket key (download).
    fun Call.mediaAccess(videoId: Long): String {
        val (klass, lesson) = state.klasses.firstNotNullOfOrNull { k -> k.lessons.find { it.videoId == videoId }?.let { k to it } }
            ?: throw ApiError(404, "hub.video.not_found", "No video $videoId")
        q("ticketKey")?.let { key ->
            val t = state.tickets.find { it.key == key && it.klassId == klass.id && it.status == "ACTIVE" }
            if (t == null || !klass.downloadable || !lesson.downloadable) throw ApiError(403, "hub.video.denied", "Ticket not valid")
            return "?ticketKey=$key"
        }
        val cookies = req.getHeader("Cookie").orEmpty().split(';').map { it.trim() }.filter { '=' in it }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
        val claims = server.verify(cookies["Qube-Media-Policy"])?.takeIf { it.str("typ") == "media" && it["vid"].asLong == videoId }
            ?: throw ApiError(403, "hub.video.denied", "No signed cookie for video $videoId")
        if (claims["exp"].asLong < now.epochSecond) throw ApiError(403, "hub.video.expired", "The signed cookie expired")
        return ""
    }
    fun Call.duration(videoId: Long) = state.klasses.flatMap { it.lessons }.first { it.videoId == videoId }.duration
    route("GET", "media/{videoId}/{file}") {
        val id = p["videoId"]!!.toLong()
        val file = p["file"]!!
        val suffix = mediaAccess(id)
        val m3u8 = "application/vnd.apple.mpegurl"
        when {
            // Each rendition carries the captions group: one WebVTT track per language.
            file == "master.m3u8" -> Reply(("#EXTM3U\n" + captions.joinToString("") { (lang, name) ->
                "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"cc\",NAME=\"$name\",LANGUAGE=\"$lang\",URI=\"cc-$lang.m3u8$suffix\"\n"
            } + heights.joinToString("") { (w, h) ->
                "#EXT-X-STREAM-INF:BANDWIDTH=${h * 100},RESOLUTION=${w}x$h,SUBTITLES=\"cc\"\n$h.m3u8$suffix\n"
            }).toByteArray(), m3u8)
            captions.any { "cc-${it.first}.m3u8" == file } -> Reply(("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:${duration(id)}\n" +
                "#EXTINF:${duration(id)}.0,\n${file.removeSuffix(".m3u8")}.vtt$suffix\n#EXT-X-ENDLIST\n").toByteArray(), m3u8)
            file.endsWith(".vtt") -> Reply("WEBVTT\n\n00:00:00.000 --> 00:10:00.000\nVideo $id, ${file.removeSuffix(".vtt")}\n".toByteArray(), "text/vtt")
            heights.any { "${it.second}.m3u8" == file } -> {
                val n = duration(id).coerceAtLeast(1)
                Reply(("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n" +
                    (0 until n).joinToString("") { "${if (it > 0) "#EXT-X-DISCONTINUITY\n" else ""}#EXTINF:1.0,\nseg-$it.ts$suffix\n" } +
                    "#EXT-X-ENDLIST\n").toByteArray(), m3u8)
            }
            file.endsWith(".ts") -> Reply(server.media, "video/mp2t")
            else -> throw ApiError(404, "hub.video.not_found", "No file $file")
        }
    }

    // Web pages the app opens: the tenant site signed in by SSO token, and a klass notice by ticket token.
    fun page(title: String, text: String, status: Int = 200) =
        Reply("<!DOCTYPE html><html><head><title>$title</title></head><body><h1>$title</h1><p>$text</p></body></html>"
            .toByteArray(), "text/html; charset=utf-8", status)
    route("GET", "app/sso/mobile-app") {
        val claims = server.verify(q("token"))?.takeIf { it.str("typ") == "sso" && it["exp"].asLong >= now.epochSecond }
            ?: return@route page("Sign-in failed", "The sign-in token is not valid.", 401)
        val a = state.accountOf(claims.str("sub")!!)!!
        if (hostTenant != null && hostTenant.id != a.tenant) return@route page("Sign-in failed", "Wrong site.", 401)
        page(state.tenantById(a.tenant)!!.name, "Signed in as ${a.name}")
    }
    route("GET", "app/klass/{klassId}/notice/{noticeKey}") {
        val claims = server.verify(q("token"))?.takeIf { it.str("typ") == "ticket" && it["exp"].asLong >= now.epochSecond }
        val ticket = claims?.let { c -> state.tickets.find { it.key == c.str("tk") } }
        if (ticket == null || ticket.klassId.toString() != p["klassId"]) return@route page("No access", "The ticket token is not valid.", 401)
        val n = found(state.notices.find { it.key == p["noticeKey"] && it.klassId == ticket.klassId }, "document.notice.not_found", "Notice")
        page(n.title, n.contents)
    }
    route("GET", "speedtest/{name}") {
        Reply(ByteArray(256 * 1024) { (it * 31 + p["name"]!!.hashCode()).toByte() }, "application/octet-stream")
    }
}

/** The renditions each video is offered in (width, height). */
val heights = listOf(1280 to 720, 640 to 360)
val captions = listOf("en" to "English", "ko" to "한국어")

/** Signed cookies for one video, valid for [ttl] seconds. */
fun QubeServer.mediaCookies(videoId: Long, ttl: Long) = mapOf(
    "Qube-Media-Policy" to sign(mapOf("typ" to "media", "vid" to videoId), ttl),
    "Qube-Media-Key-Pair-Id" to "qube-stand-in",
)
