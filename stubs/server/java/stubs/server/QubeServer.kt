// Server stand-in for the app's backend (hub and tenant REST APIs, media, uploads), on OkHttp's MockWebServer.
package stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.net.InetAddress
import java.security.SecureRandom
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/** An error answer: the app's ErrorInterceptor reads `{code, message, data}` from it. */
class ApiError(val status: Int, val code: String, message: String, val data: Any? = null) : RuntimeException(message)

/** A non-JSON answer (media, files, pages). */
class Reply(val body: ByteArray, val type: String, val status: Int = 200)

class Route(val method: String, val path: List<String>, val handler: Call.() -> Any?)

class QubeServer private constructor(val state: Seed, val media: ByteArray, val image: ByteArray) : Dispatcher() {
    val run = Runtime()
    private val web = MockWebServer()
    private val routes = ArrayList<Route>()
    private val secret = ByteArray(32).also { SecureRandom().nextBytes(it) }
    val hubHost = "api.backend.example"

    /** This server's own address, e.g. http://127.0.0.1:43210; media, file and upload URLs point here. */
    lateinit var url: String
        private set

    init {
        web.dispatcher = this
        accountRoutes()
        inventoryRoutes()
        communityRoutes()
    }

    fun route(method: String, path: String, handler: Call.() -> Any?) {
        routes += Route(method, path.split('/'), handler)
    }

    fun close() {
        if (System.getProperty(PROPERTY) == url) System.clearProperty(PROPERTY)
        web.shutdown()
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = ("http://local" + request.path).toHttpUrl()
        val segments = url.pathSegments.filter { it.isNotEmpty() }
        return synchronized(state) {
            try {
                expireTickets()
                val match = routes.filter { it.method == request.method && it.path.size == segments.size }
                    .filter { r -> r.path.indices.all { r.path[it].startsWith("{") || r.path[it] == segments[it] } }
                    .maxByOrNull { r -> r.path.count { !it.startsWith("{") } }
                    ?: throw ApiError(404, "common.not_found", "No route for ${request.method} ${url.encodedPath}")
                val params = match.path.indices.filter { match.path[it].startsWith("{") }
                    .associate { match.path[it].trim('{', '}') to segments[it] }
                answer(match.handler(Call(this, request, url, params)))
            } catch (e: ApiError) {
                json(e.status, mapOf("code" to e.code, "message" to e.message, "data" to e.data))
            }
        }
    }

    private fun answer(result: Any?): MockResponse = when (result) {
        is Reply -> MockResponse().setResponseCode(result.status).setHeader("Content-Type", result.type)
            .setBody(Buffer().write(result.body))
        null, Unit -> MockResponse().setResponseCode(200)
        else -> json(200, result)
    }

    private fun json(status: Int, body: Any?) = MockResponse().setResponseCode(status)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    /** An ACTIVE ticket past its end becomes EXPIRED. */
    private fun expireTickets() {
        val now = Instant.now()
        state.tickets.filter { it.status == "ACTIVE" && it.expiresAt?.isBefore(now) == true }.forEach {
            it.status = "EXPIRED"
            it.modifiedAt = it.expiresAt
        }
        state.courseTickets.filter { ct -> ct.status == "ACTIVE" && state.courses.find { it.key == ct.course }?.end?.isBefore(now) == true }
            .forEach { it.status = "EXPIRED" }
    }

    fun newKey(prefix: String) = "$prefix-${System.currentTimeMillis().toString(36)}-${++run.serial}"

    fun fileUrl(key: String) = "$url/files/$key"

    /** A seeded file name as a URL of this server; full URLs stay. */
    fun abs(u: String) = if (u.startsWith("http")) u else fileUrl(u)

    /** A JWT (HS256 with this server's secret) carrying [claims] and an `exp` [ttl] seconds from now. */
    fun sign(claims: Map<String, Any?>, ttl: Long): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val head = enc.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val body = enc.encodeToString(gson.toJson(claims + mapOf("exp" to Instant.now().epochSecond + ttl, "jti" to newKey("t")))
            .toByteArray())
        return "$head.$body.${enc.encodeToString(mac("$head.$body"))}"
    }

    /** The claims of a token this server signed, or null. Expiry is left to the caller, which picks the error. */
    fun verify(token: String?): JsonObject? {
        val parts = token?.split('.')?.takeIf { it.size == 3 } ?: return null
        val sig = runCatching { Base64.getUrlDecoder().decode(parts[2]) }.getOrNull() ?: return null
        if (!java.security.MessageDigest.isEqual(sig, mac("${parts[0]}.${parts[1]}"))) return null
        return runCatching { JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject }.getOrNull()
    }

    fun mac(text: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }.doFinal(text.toByteArray())

    companion object {
        /** The local-server setting the app's network code reads. */
        const val PROPERTY = "qube.server"

        /** Starts a server on a free port of this machine, seeded from [seed] (a resource), and sets `qube.server`. */
        fun start(seed: String = "/qube-seed.json"): QubeServer {
            val text = QubeServer::class.java.getResourceAsStream(seed)!!.reader().readText()
            fun bytes(name: String) = QubeServer::class.java.getResourceAsStream(name)!!.readBytes()
            val server = QubeServer(gson.fromJson(text, Seed::class.java), bytes("/qube-media.ts"), bytes("/qube-image.png"))
            server.web.start(InetAddress.getByName("127.0.0.1"), 0)
            server.url = "http://127.0.0.1:${server.web.port}"
            System.setProperty(PROPERTY, server.url)
            return server
        }

        /** Times in the seed: ISO instants, or `now`, `+30d`, `-2h`, `+15m`, `-40s` counted from the server's start. */
        private val started = Instant.now().truncatedTo(ChronoUnit.SECONDS)

        private fun time(text: String): Instant {
            if (text == "now") return started
            val m = Regex("([+-])(\\d+)([dhms])").matchEntire(text) ?: return Instant.parse(text)
            val n = m.groupValues[2].toLong() * if (m.groupValues[1] == "-") -1 else 1
            return started + when (m.groupValues[3]) {
                "d" -> Duration.ofDays(n); "h" -> Duration.ofHours(n); "m" -> Duration.ofMinutes(n); else -> Duration.ofSeconds(n)
            }
        }

        val gson: Gson = GsonBuilder().serializeNulls()
            .registerTypeAdapter(Instant::class.java, InstantAdapter).create()

        private object InstantAdapter : JsonSerializer<Instant>, JsonDeserializer<Instant> {
            override fun serialize(t: Instant, type: Type, c: JsonSerializationContext) =
                JsonPrimitive(t.truncatedTo(ChronoUnit.SECONDS).toString())

            override fun deserialize(e: JsonElement, type: Type, c: JsonDeserializationContext) = time(e.asString)
        }
    }
}

/** One request: its path parameters, query, body, and the account and tenant it speaks for. */
class Call(val server: QubeServer, val req: RecordedRequest, val url: HttpUrl, val p: Map<String, String>) {
    val state get() = server.state
    val run get() = server.run
    val now: Instant = Instant.now()
    val host: String = req.getHeader("Host")?.substringBefore(':') ?: ""
    val hostTenant: Tenant? = state.tenants.find { it.host == host }

    fun q(name: String) = url.queryParameter(name)
    fun qs(name: String) = url.queryParameterValues(name).filterNotNull()
    fun int(name: String, default: Int) = q(name)?.toIntOrNull() ?: default

    val text: String by lazy { req.body.clone().readUtf8() }
    val json: JsonElement by lazy {
        runCatching { JsonParser.parseString(text) }.getOrNull()?.takeIf { !it.isJsonNull }
            ?: throw ApiError(400, "common.invalid_body", "A JSON body is needed")
    }
    val body: JsonObject get() = json.takeIf { it.isJsonObject }?.asJsonObject ?: throw ApiError(400, "common.invalid_body", "An object is needed")

    /** The token after the scheme (`Qube-token` from the app's Retrofit stack, `Example-token` from its raw calls). */
    val bearer: String? get() = req.getHeader("Authorization")?.split(' ')
        ?.takeIf { it.size == 2 && it[0] in setOf("Qube-token", "Example-token") }?.get(1)

    /** The account whose access token came with the request; a token for another tenant's host is refused. */
    val account: Account by lazy {
        val token = bearer ?: throw ApiError(401, "account.access_token.not_found", "Authorization is missing")
        val claims = server.verify(token)?.takeIf { it.str("typ") == "access" }
            ?: throw ApiError(401, "account.access_token.invalid", "The access token is not valid")
        if (claims["exp"].asLong < now.epochSecond) throw ApiError(401, "account.access_token.expired", "The access token expired")
        val account = state.accountOf(claims.str("sub")!!) ?: throw ApiError(401, "account.access_token.invalid", "No such account")
        if (hostTenant != null && hostTenant.id != account.tenant) {
            throw ApiError(401, "account.access_token.invalid", "The token belongs to another tenant")
        }
        account
    }

    fun label(code: String) = state.label(code)
}

fun <T> found(value: T?, code: String, what: String): T = value ?: throw ApiError(404, code, "$what not found")

fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

fun JsonObject.need(name: String): String = str(name)?.takeIf { it.isNotBlank() }
    ?: throw ApiError(400, "common.invalid_body", "$name is required")

fun JsonObject.list(name: String): JsonArray = get(name)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()

/** A cursor page: the items after the one keyed [cursor], and the key to ask for next. */
fun <T> slice(items: List<T>, cursor: String?, size: Int, key: (T) -> String): Pair<List<T>, String?> {
    val from = if (cursor == null) 0 else items.indexOfFirst { key(it) == cursor } + 1
    if (cursor != null && from == 0) throw ApiError(400, "common.invalid_cursor", "Unknown cursor $cursor")
    val page = items.drop(from).take(size.coerceAtLeast(1))
    return page to page.lastOrNull()?.takeIf { from + page.size < items.size }?.let(key)
}

fun <T> page(items: List<T>, page: Int?, size: Int?): List<T> =
    if (size == null) items else items.drop((page ?: 0) * size).take(size)

/** Runs the server until the JVM stops: `main` of the README's start command for the stand-in alone. */
fun main() {
    val server = QubeServer.start()
    println("Qube server stand-in on ${server.url} (hub host ${server.hubHost}; tenants " +
        server.state.tenants.joinToString { it.host } + ")")
    Thread.currentThread().join()
}
