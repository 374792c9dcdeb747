// Server stand-in: course boards (posts, comments, hearts), klass notices, and questions with answers.
package stubs.server

import com.google.gson.JsonObject

fun Call.board(key: String?): Board {
    val b = found(state.boards.find { it.key == key && it.tenant == account.tenant }, "document.board.not_found", "Board")
    if (b.course != null && !account.admin && state.courseTickets.none { it.account == account.key && it.course == b.course }) {
        throw ApiError(403, "document.board.denied", "The board is for another course's learners")
    }
    return b
}

fun Call.item(b: Board, key: String?) = found(b.items.find { it.key == key }, "document.board_item.not_found", "Board item")

/** Only the author, or an admin, may change what they wrote. */
fun Call.mayChange(author: String, what: String) {
    if (author != account.key && !account.admin) throw ApiError(403, "document.permission.denied", "Only its author may change this $what")
}

fun Call.mayWrite(permission: String, what: String) {
    if (permission == "ADMIN" && !account.admin) throw ApiError(403, "document.permission.denied", "Only admins may write $what")
}

fun QubeServer.boardJson(b: Board, a: Account) = mapOf(
    "key" to b.key, "title" to b.title, "status" to b.status, "type" to b.type,
    "canAccountItem" to (b.status == "ACTIVE" && (b.writePermission != "ADMIN" || a.admin)),
    "canAccountComment" to (b.useComment && (b.commentPermission != "ADMIN" || a.admin)), "writePermission" to b.writePermission,
    "commentPermission" to b.commentPermission, "useComment" to b.useComment, "isAuthorNamePublic" to b.authorNamePublic,
    "category" to b.categories.map { mapOf("key" to it.key, "title" to it.title) },
)

fun QubeServer.itemJson(b: Board, i: BoardItem, detail: Boolean): Map<String, Any?> = mapOf(
    "key" to i.key, "title" to i.title, "image" to i.image?.let(::abs),
    "editor" to (if (b.authorNamePublic) mapOf("key" to i.author, "name" to state.accountOf(i.author)?.name) else null),
    "permission" to i.permission, "hasAttachments" to i.attachments.isNotEmpty(), "isPinned" to i.pinned,
    "count" to mapOf("pageView" to i.views, "uniqueVisitor" to i.visitors.size, "favorite" to (i.reactions["heart"]?.size ?: 0),
        "comment" to i.comments.size),
    "category" to b.categories.find { it.key == i.category }?.let { mapOf("key" to it.key, "title" to it.title) },
    "createdAt" to i.createdAt, "updatedAt" to i.updatedAt,
) + if (!detail) emptyMap() else mapOf(
    "contents" to i.contents, "attachments" to i.attachments.map { mapOf("key" to it.key, "name" to it.name, "url" to fileUrl(it.key)) },
)

fun QubeServer.commentJson(c: Comment) = mapOf(
    "key" to c.key, "contents" to c.contents, "createdAt" to c.createdAt, "updatedAt" to c.updatedAt,
    "editor" to mapOf("key" to c.author, "name" to state.accountOf(c.author)?.name, "profileImage" to fileUrl("profile-${c.author}.png")),
)

fun QubeServer.images(list: List<Image>) = list.map { mapOf("key" to it.key, "name" to it.name, "url" to abs(it.url), "size" to it.size) }

fun imagesOf(o: JsonObject) = o.list("images").map { it.asJsonObject }.map {
    Image(it.need("key"), it.str("name") ?: "", it.need("url"), it.get("size")?.asLong ?: 0)
}

fun Call.lessonRef(o: JsonObject, klassId: Long): QLesson? = o.get("lesson")?.takeIf { it.isJsonObject }?.asJsonObject?.let {
    val l = found(state.klass(klassId)?.lessons?.find { l -> l.key == it.str("key") }, "inventory.lesson.not_found", "Lesson")
    QLesson(l.key, l.type, it.get("location")?.asLong ?: 0)
}

fun QubeServer.questionJson(q: Question): Map<String, Any?> {
    val k = state.klass(q.klassId)
    return mapOf(
        "key" to q.key, "tenantId" to k?.tenant, "klassId" to q.klassId, "klassTitle" to k?.title, "masterId" to k?.masterId,
        "content" to q.content, "author" to state.accountOf(q.author)?.name, "isAnswered" to (q.answer != null),
        "accountKey" to q.author, "createdAt" to q.createdAt, "updatedAt" to (q.modifiedAt ?: q.createdAt),
        "modifiedAt" to q.modifiedAt, "isModified" to (q.modifiedAt != null),
        "images" to images(q.images), "lesson" to q.lesson?.let { ref ->
            mapOf("key" to ref.key, "title" to state.lessonOf(ref.key)?.second?.title, "type" to ref.type, "location" to ref.location)
        },
    )
}

fun Call.question(key: String?) =
    found(state.questions.find { it.key == key && state.klass(it.klassId)?.tenant == account.tenant }, "contents.question.not_found", "Question")

fun Call.answer(key: String?) = found(state.questions.firstOrNull { it.answer?.key == key && state.klass(it.klassId)?.tenant == account.tenant },
    "contents.answer.not_found", "Answer")

fun Call.holdsKlass(klassId: Long) = account.admin || account.master ||
    state.tickets.any { it.account == account.key && it.klassId == klassId }

fun QubeServer.communityRoutes() {
    route("GET", "rest/document/board") {
        val boards = state.boards.filter { b ->
            b.tenant == account.tenant && when (q("contextType")) {
                null -> true
                "COURSE" -> b.course != null && q("contextKey").let { it == null || it == b.course }
                else -> false
            }
        }.filter { b -> runCatching { board(b.key) }.isSuccess }
        (if (q("order") == "DESC") boards.reversed() else boards).map { server.boardJson(it, account) }
    }
    route("GET", "rest/document/board/{boardKey}") { server.boardJson(board(p["boardKey"]), account) }
    route("GET", "rest/document/board/{boardKey}/items/slice") {
        val b = board(p["boardKey"])
        val search = q("search")?.lowercase()
        val items = b.items.filter { i -> q("categoryKey").let { it == null || it == i.category } }
            .filter { search == null || search in it.title.lowercase() || search in it.contents.lowercase() }
            .sortedWith(compareByDescending<BoardItem> { it.pinned }.thenByDescending { it.createdAt })
        val (page, next) = slice(items, q("cursor"), int("size", 20)) { it.key }
        mapOf("content" to page.map { server.itemJson(b, it, false) }, "nextCursor" to next)
    }
    route("POST", "rest/document/board/{boardKey}/items") {
        val b = board(p["boardKey"])
        mayWrite(b.writePermission, "posts")
        if (b.status != "ACTIVE") throw ApiError(403, "document.board.inactive", "The board is ${b.status}")
        val contents = body.need("contents")
        b.items += BoardItem(key = server.newKey("item"), title = body.need("title"), contents = contents, author = account.key,
            image = firstImage(contents), createdAt = now)
        Unit
    }
    route("GET", "rest/document/board/{boardKey}/items/{itemKey}") {
        val b = board(p["boardKey"])
        val i = item(b, p["itemKey"])
        i.views++
        i.visitors += account.key
        server.itemJson(b, i, true)
    }
    route("PUT", "rest/document/board/{boardKey}/items/{itemKey}") {
        val i = item(board(p["boardKey"]), p["itemKey"])
        mayChange(i.author, "post")
        i.title = body.need("title")
        i.contents = body.need("contents")
        i.image = firstImage(i.contents)
        i.updatedAt = now
        Unit
    }
    route("GET", "rest/document/board/{boardKey}/items/{itemKey}/my-reactions") {
        val i = item(board(p["boardKey"]), p["itemKey"])
        mapOf("reactions" to i.reactions.filterValues { account.key in it }.keys.toList())
    }
    route("POST", "rest/document/board/{boardKey}/items/{itemKey}/reactions") {
        item(board(p["boardKey"]), p["itemKey"]).reactions.getOrPut(body.need("reaction")) { LinkedHashSet() } += account.key
        Unit
    }
    route("DELETE", "rest/document/board/{boardKey}/items/{itemKey}/reactions") {
        val reaction = q("reaction") ?: throw ApiError(400, "common.invalid_query", "reaction is required")
        item(board(p["boardKey"]), p["itemKey"]).reactions[reaction]?.remove(account.key)
        Unit
    }
    route("GET", "rest/document/board/{boardKey}/items/{itemKey}/comments") {
        item(board(p["boardKey"]), p["itemKey"]).comments.sortedBy { it.createdAt }.map { server.commentJson(it) }
    }
    route("POST", "rest/document/board/{boardKey}/items/{itemKey}/comments") {
        val b = board(p["boardKey"])
        if (!b.useComment) throw ApiError(403, "document.comment.disabled", "The board takes no comments")
        mayWrite(b.commentPermission, "comments")
        val c = Comment(server.newKey("comment"), account.key, body.need("contents"), now)
        item(b, p["itemKey"]).comments += c
        server.commentJson(c)
    }
    route("PUT", "rest/document/board/{boardKey}/items/{itemKey}/comments/{commentKey}") {
        val i = item(board(p["boardKey"]), p["itemKey"])
        val c = found(i.comments.find { it.key == p["commentKey"] }, "document.comment.not_found", "Comment")
        mayChange(c.author, "comment")
        c.contents = body.need("contents")
        c.updatedAt = now
        server.commentJson(c)
    }
    route("DELETE", "rest/document/board/{boardKey}/items/{itemKey}/comments/{commentKey}") {
        val i = item(board(p["boardKey"]), p["itemKey"])
        val c = found(i.comments.find { it.key == p["commentKey"] }, "document.comment.not_found", "Comment")
        mayChange(c.author, "comment")
        i.comments.remove(c)
        Unit
    }

    route("GET", "rest/document/klass/{klassId}/notice/slice") {
        val klassId = p["klassId"]!!.toLong()
        if (!holdsKlass(klassId)) throw ApiError(403, "document.notice.denied", "No ticket for klass $klassId")
        val notices = state.notices.filter { it.klassId == klassId }.sortedByDescending { it.createdAt }
        val (page, next) = slice(notices, q("cursor"), int("size", 10)) { it.key }
        mapOf("content" to page.map { n ->
            mapOf("key" to n.key, "title" to n.title, "author" to mapOf("accountKey" to n.author, "name" to state.accountOf(n.author)?.name),
                "contents" to n.contents, "hasAttachment" to n.hasAttachment, "createdAt" to n.createdAt, "updatedAt" to n.updatedAt)
        }, "nextCursor" to next)
    }

    fun Call.questions(list: List<Question>): Map<String, Any?> {
        val (page, next) = slice(list.sortedByDescending { it.createdAt }, q("cursor"), int("size", 10)) { it.key }
        return mapOf("content" to page.map { server.questionJson(it) }, "nextCursor" to next)
    }
    route("GET", "rest/contents/qna/question/my") {
        val klassId = q("klassId")?.toLong()
        questions(state.questions.filter { it.author == account.key && (klassId == null || it.klassId == klassId) })
    }
    route("GET", "rest/contents/qna/question/klass/{klassId}") {
        val klassId = p["klassId"]!!.toLong()
        if (!holdsKlass(klassId)) throw ApiError(403, "contents.question.denied", "No ticket for klass $klassId")
        questions(state.questions.filter { it.klassId == klassId })
    }
    route("GET", "rest/contents/qna/question") {
        if (!account.master && !account.admin) throw ApiError(403, "contents.question.denied", "Only masters see all questions")
        val masterId = q("masterId")?.toIntOrNull()
        questions(state.questions.filter { state.klass(it.klassId)?.let { k -> k.tenant == account.tenant && k.masterId == masterId } == true })
    }
    route("POST", "rest/contents/qna/question") {
        val klassId = body.get("klassId")?.asLong ?: throw ApiError(400, "common.invalid_body", "klassId is required")
        if (body.str("accountKey") != account.key) throw ApiError(403, "contents.question.denied", "Questions are asked as oneself")
        if (state.tickets.none { it.account == account.key && it.klassId == klassId && it.status == "ACTIVE" }) {
            throw ApiError(403, "contents.question.denied", "No active ticket for klass $klassId")
        }
        state.questions += Question(java.util.UUID.randomUUID().toString(), klassId, account.key, body.need("content"), imagesOf(body).toMutableList(),
            lessonRef(body, klassId), now)
        Unit
    }
    route("GET", "rest/contents/qna/question/{questionKey}") { server.questionJson(question(p["questionKey"])) }
    route("PUT", "rest/contents/qna/question/{questionKey}") {
        val qn = question(p["questionKey"])
        mayChange(qn.author, "question")
        qn.content = body.need("content")
        qn.images = imagesOf(body).toMutableList()
        qn.lesson = lessonRef(body, qn.klassId)
        qn.modifiedAt = now
        Unit
    }
    route("DELETE", "rest/contents/qna/question/{questionKey}") {
        val qn = question(p["questionKey"])
        mayChange(qn.author, "question")
        state.questions.remove(qn)
        Unit
    }
    route("GET", "rest/contents/qna/question/{questionKey}/answer") {
        val a = found(question(p["questionKey"]).answer, "contents.answer.not_found", "Answer")
        mapOf("key" to a.key, "questionKey" to p["questionKey"], "content" to a.content, "author" to state.accountOf(a.author)?.name,
            "accountKey" to a.author, "images" to server.images(a.images), "createdAt" to a.createdAt, "updatedAt" to (a.modifiedAt ?: a.createdAt),
            "modifiedAt" to a.modifiedAt, "isModified" to (a.modifiedAt != null))
    }
    route("POST", "rest/contents/qna/answer") {
        if (!account.master && !account.admin) throw ApiError(403, "contents.answer.denied", "Only masters answer")
        val qn = question(body.need("questionKey"))
        if (qn.answer != null) throw ApiError(409, "contents.answer.already_exists", "The question has an answer")
        qn.answer = Answer(java.util.UUID.randomUUID().toString(), account.key, body.need("content"), imagesOf(body).toMutableList(), now)
        Unit
    }
    route("PUT", "rest/contents/qna/answer/{answerKey}") {
        val a = answer(p["answerKey"]).answer!!
        mayChange(a.author, "answer")
        a.content = body.need("content")
        a.images = imagesOf(body).toMutableList()
        a.modifiedAt = now
        Unit
    }
    route("DELETE", "rest/contents/qna/answer/{answerKey}") {
        val qn = answer(p["answerKey"])
        mayChange(qn.answer!!.author, "answer")
        qn.answer = null
        Unit
    }
}

/** The first image of a post's HTML becomes its list picture. */
fun firstImage(html: String) = Regex("<img[^>]+src=[\"']([^\"']+)").find(html)?.groupValues?.get(1)
