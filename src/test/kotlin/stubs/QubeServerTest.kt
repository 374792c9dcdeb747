package stubs

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Base64
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.QubeServer

/** The server stand-in answers what the app's clients send: `Host` names hub or tenant, `Qube-token` carries the account. */
class QubeServerTest {
    private val server = QubeServer.start()
    private val client = OkHttpClient()
    private val tenantA = "tenant-a.qube.test"

    @After fun stop() = server.close()

    private class Answer(val status: Int, val text: String) {
        val json: JsonElement get() = JsonParser.parseString(text)
        val obj: JsonObject get() = json.asJsonObject
        val code: String get() = obj["code"].asString
    }

    private fun call(
        method: String, path: String, body: Any? = null, token: String? = null, host: String = tenantA,
        headers: Map<String, String> = emptyMap(), scheme: String = "Qube-token",
    ): Answer {
        val request = Request.Builder().url(server.url + "/" + path).header("Host", host)
            .method(method, body?.let { QubeServer.gson.toJson(it).toRequestBody("application/json".toMediaType()) })
            .header("Authorization", token?.let { "$scheme $it" } ?: "None")
            .apply { headers.forEach { (k, v) -> header(k, v) } }.build()
        return client.newCall(request).execute().use { Answer(it.code, it.body!!.string()) }
    }

    private fun login(email: String, password: String) =
        call("POST", "rest/account/login", mapOf("type" to "EMAIL", "value" to email, "password" to password)).obj["token"].asJsonObject

    private fun exp(jwt: String) =
        JsonParser.parseString(String(Base64.getUrlDecoder().decode(jwt.split(".")[1]))).asJsonObject["exp"].asLong

    @Test fun `hub finds tenants by e-mail, login checks the password, refresh tokens work once`() {
        val tenants = call("GET", "rest/tenant/info?email=learner@qube.test", host = server.hubHost).json.asJsonArray
        assertEquals(listOf("tenant-a", "tenant-b"), tenants.map { it.asJsonObject["tenantId"].asString })
        assertEquals("ARCHIVE", call("GET", "rest/setting/bundle", host = "tenant-b.qube.test").obj["status"].asString)
        assertEquals("250", call("GET", "rest/platform/android/required", host = server.hubHost).obj["versionCode"].asString)
        assertEquals(2, call("GET", "rest/platform/android/announcement", host = server.hubHost).json.asJsonArray.size())

        val wrong = call("POST", "rest/account/login", mapOf("type" to "EMAIL", "value" to "learner@qube.test", "password" to "x"))
        assertEquals(401, wrong.status)
        assertEquals("account.auth.fail" to "NOT_MATCHED", wrong.code to wrong.obj["data"].asJsonObject["reason"].asString)
        val unset = call("POST", "rest/account/login", mapOf("type" to "EMAIL", "value" to "nopass@qube.test", "password" to "x"))
        assertEquals("NOT_SET_PASSWORD", unset.obj["data"].asJsonObject["reason"].asString)

        val token = login("learner@qube.test", "learner-pass")
        val access = token["access"].asString
        assertTrue(exp(access) > System.currentTimeMillis() / 1000)
        assertEquals("acc-a-learner", call("GET", "rest/account/me", token = access).obj["accountKey"].asString)
        assertEquals("account.access_token.invalid", call("GET", "rest/account/me", token = access, host = "tenant-b.qube.test").code)

        val refresh = mapOf("refreshToken" to token["refresh"].asString)
        val renewed = call("POST", "rest/account/refresh", refresh)
        assertNotEquals(access, renewed.obj["accessToken"].asString)
        assertEquals("account.refresh_token.already_use", call("POST", "rest/account/refresh", refresh).code)

        server.state.ttl.access = -60
        val stale = login("learner@qube.test", "learner-pass")["access"].asString
        assertEquals("account.access_token.expired", call("GET", "rest/account/me", token = stale).code)
    }

    @Test fun `entering a klass room starts the ticket, its token opens lessons, plays are stored, a second entry drops the first`() {
        val user = login("learner@qube.test", "learner-pass")["access"].asString
        assertEquals("inventory.klass_ticket.expired",
            call("POST", "rest/inventory/klass/104/klass-room/enter", mapOf("klassTicketKey" to "00000000-0000-4000-8000-000000000104"), user).code)
        assertEquals("inventory.klass.not_prepared",
            call("POST", "rest/inventory/klass/107/klass-room/enter", mapOf("klassTicketKey" to "00000000-0000-4000-8000-000000000107"), user).code)

        val entry = call("POST", "rest/inventory/klass/102/klass-room/enter", mapOf("klassTicketKey" to "00000000-0000-4000-8000-000000000102"), user)
            .obj["ticketToken"].asJsonObject
        val ticket = entry["accessToken"].asString
        assertEquals("ACTIVE", call("GET", "rest/inventory/klass-ticket/00000000-0000-4000-8000-000000000102", token = user).obj["status"].asString)
        val xres = mapOf("x-klass-resource-access-token" to ticket)
        val chapter = call("GET", "rest/inventory/klass/102/curriculum/lessons?chapterKey=ch-102-1", token = user, headers = xres)
            .json.asJsonArray[0].asJsonObject
        assertEquals(3, chapter["lessons"].asJsonArray.size())
        assertEquals("inventory.ticket_token.not_found", call("GET", "rest/inventory/klass/102/curriculum/lessons", token = user).code)

        val play = mapOf("ticketAccessToken" to ticket, "eventType" to "PLAY", "lessonKey" to "l-102-1", "lessonType" to "VIDEO",
            "createdAt" to "2025-01-01T00:00:00Z", "payload" to mapOf("start" to 0, "end" to 50, "speed" to 1.0, "videoId" to 9101,
                "platformType" to "ANDROID", "isOffline" to false, "isLast" to false, "playedAt" to "2025-01-01T00:00:00Z"))
        val consumed = call("POST", "rest/inventory/consume", play, user, headers = xres).obj["consumption"].asJsonObject
        assertEquals("COMPLETED" to 50, consumed["progressStatus"].asString to consumed["playedDuration"].asInt)
        val track = call("GET", "rest/inventory/klass/102/curriculum/lessons/l-102-1/play-track", token = user, headers = xres)
        assertEquals("""[{"start":0,"end":50}]""", track.text)
        assertEquals("l-102-1", call("GET", "rest/inventory/klass-ticket/00000000-0000-4000-8000-000000000102/lesson/recent-played", token = user).obj["lessonKey"].asString)

        val renewed = call("POST", "rest/inventory/klass-room/token/refresh", mapOf("refreshToken" to entry["refreshToken"].asString),
            user, scheme = "Example-token")
        assertTrue(renewed.obj.has("accessToken"))
        call("POST", "rest/inventory/klass/102/klass-room/enter", mapOf("klassTicketKey" to "00000000-0000-4000-8000-000000000102"), user)
        assertEquals("inventory.ticket-token.redundant-access", call("POST", "rest/inventory/consume", play, user, headers = xres).code)

        val oneTime = call("GET", "rest/inventory/klass-ticket/00000000-0000-4000-8000-000000000102/one-time-token", token = user).obj["accessToken"].asString
        val later = play + mapOf("ticketAccessToken" to oneTime, "lessonKey" to "l-102-2",
            "payload" to (play["payload"] as Map<*, *>) + mapOf("start" to 10, "end" to 20, "isOffline" to true))
        assertEquals(200, call("POST", "rest/inventory/consume/all", listOf(later), user).status)
        assertEquals(60, call("GET", "rest/inventory/klass/102/curriculum/progress?klassTicketKey=00000000-0000-4000-8000-000000000102", token = user)
            .obj["playedDuration"].asInt)
    }

    @Test fun `media needs a signed cookie, uploads are served back, a QR code checks in once before it expires`() {
        val user = login("learner@qube.test", "learner-pass")["access"].asString
        val ticket = call("GET", "rest/inventory/klass-ticket/00000000-0000-4000-8000-000000000101/one-time-token", token = user).obj["accessToken"].asString
        val info = call("GET", "rest/hub/contents/video/9001/play-info", token = user).obj
        val playlist = info["bitrateCollection"].asJsonObject["AIRKLASS"].asJsonArray[0].asJsonObject["url"].asString
        fun get(url: String, cookie: String = "") =
            client.newCall(Request.Builder().url(url).header("Cookie", cookie).build()).execute().use { it.code to it.body!!.bytes() }
        assertEquals(403, get(playlist).first)
        val cookies = call("GET", "rest/hub/contents/video/9001/signed-cookies?resource_access_token=$ticket", token = user)
            .obj["cookies"].asJsonObject
        val cookie = cookies.keySet().joinToString("") { "$it=${cookies[it].asString};" }
        val lines = String(get(playlist, cookie).second).lines()
        assertEquals(60, lines.count { it.startsWith("#EXTINF") })
        val segment = get(playlist.substringBeforeLast('/') + "/" + lines.first { it.endsWith(".ts") }, cookie)
        assertEquals(0x47, segment.second[0].toInt())

        val slot = call("POST", "rest/file", mapOf("tenantId" to "tenant-a", "accountKey" to "acc-a-learner", "fileName" to "a.png",
            "mimeType" to "image/png", "visibility" to "public"), user).obj
        val form = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            slot["pre_signed_url"].asJsonObject["fields"].asJsonObject.entrySet().forEach { addFormDataPart(it.key, it.value.asString) }
        }.addFormDataPart("file", "a.png", byteArrayOf(1, 2, 3).toRequestBody("image/png".toMediaType())).build()
        client.newCall(Request.Builder().url(slot["file_upload_url"].asString).post(form).build()).execute().close()
        assertEquals(listOf<Byte>(1, 2, 3), get(slot["file_url"].asString).second.toList())

        val admin = login("admin@qube.test", "admin-pass")["access"].asString
        val code = call("POST", "rest/account/v2/public/one-time-token", mapOf("purpose" to "QR_CHECK_IN"), user).obj["code"].asString
        val checkIn = "rest/inventory/v2/admin/attendance/at-monday/check-in"
        assertEquals("acc-a-learner", call("POST", checkIn, mapOf("code" to code), admin).obj["accountKey"].asString)
        assertEquals("account.one_time_token.not_found", call("POST", checkIn, mapOf("code" to code), admin).code)
        server.state.ttl.qr = -1
        val stale = call("POST", "rest/account/v2/public/one-time-token", mapOf("purpose" to "QR_CHECK_IN"), user).obj["code"].asString
        assertEquals("account.one_time_token.expired", call("POST", checkIn, mapOf("code" to stale), admin).code)
    }

    @Test fun `board posts, comments, hearts and questions are stored and change on edit and delete`() {
        val user = login("learner@qube.test", "learner-pass")["access"].asString
        val items = "rest/document/board/board-talk/items"
        call("POST", items, mapOf("title" to "New post", "contents" to "<p>Hi</p>"), user)
        val first = call("GET", "$items/slice?size=2", token = user).obj
        assertEquals("item-welcome", first["content"].asJsonArray[0].asJsonObject["key"].asString)
        val rest = call("GET", "$items/slice?size=10&cursor=${first["nextCursor"].asString}", token = user).obj["content"].asJsonArray
        val post = (first["content"].asJsonArray + rest).map { it.asJsonObject }.first { it["title"].asString == "New post" }["key"].asString
        assertEquals("document.permission.denied",
            call("POST", "rest/document/board/board-news/items", mapOf("title" to "t", "contents" to "c"), user).code)

        val comment = call("POST", "$items/$post/comments", mapOf("contents" to "first"), user).obj["key"].asString
        call("PUT", "$items/$post/comments/$comment", mapOf("contents" to "edited"), user)
        assertEquals("edited", call("GET", "$items/$post/comments", token = user).json.asJsonArray[0].asJsonObject["contents"].asString)
        val other = login("second@qube.test", "second-pass")["access"].asString
        assertEquals(403, call("DELETE", "$items/$post/comments/$comment", token = other).status)
        call("DELETE", "$items/$post/comments/$comment", token = user)
        call("POST", "$items/$post/reactions", mapOf("reaction" to "heart"), other)
        val detail = call("GET", "$items/$post", token = user).obj["count"].asJsonObject
        assertEquals(0 to 1, detail["comment"].asInt to detail["favorite"].asInt)

        call("POST", "rest/contents/qna/question", mapOf("content" to "How do flows end?", "klassId" to 103,
            "accountKey" to "acc-a-learner", "lesson" to null, "images" to emptyList<Any>()), user)
        val mine = call("GET", "rest/contents/qna/question/my?klassId=103&size=10", token = user).obj["content"].asJsonArray
        val question = mine[0].asJsonObject["key"].asString
        val master = login("master@qube.test", "master-pass")["access"].asString
        assertEquals(403, call("POST", "rest/contents/qna/answer", mapOf("questionKey" to question, "content" to "x",
            "masterId" to 8, "images" to emptyList<Any>()), user).status)
        call("POST", "rest/contents/qna/answer", mapOf("questionKey" to question, "content" to "When collected.", "masterId" to 8,
            "images" to emptyList<Any>()), master)
        assertTrue(call("GET", "rest/contents/qna/question/$question", token = user).obj["isAnswered"].asBoolean)
        call("DELETE", "rest/contents/qna/question/$question", token = user)
        assertEquals("contents.question.not_found", call("GET", "rest/contents/qna/question/$question", token = user).code)
    }
}
