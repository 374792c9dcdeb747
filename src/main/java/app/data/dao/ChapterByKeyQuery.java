/*
 * Reads at most one chapter row from a prepared Room query and turns it into a
 * LocalKlassChapterDTO, or returns null when nothing matches. The DAO builds and binds the query,
 * and Room runs call through CoroutinesRoom. The query, its cursor and an optional Sentry child
 * span exist only for that single call.
 */
package app.data.dao;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.offline.dto.LocalKlassChapterDTO;
import app.storage.MoshiHolder;
import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.List;
import java.util.concurrent.Callable;

public final class ChapterByKeyQuery implements Callable<LocalKlassChapterDTO> {
    /**
     * Bound by the DAO before construction. call releases it in its finally block, so an instance
     * can serve only one call.
     */
    public final androidx.room.RoomSQLiteQuery statement;
    public final ChapterDaoImpl dao;

    public ChapterByKeyQuery(ChapterDaoImpl chapterDaoImpl, androidx.room.RoomSQLiteQuery sqlQuery) {
        this.dao = chapterDaoImpl;
        this.statement = sqlQuery;
    }

    @Override
    public LocalKlassChapterDTO call() {
        LocalKlassChapterDTO localKlassChapterDTO;
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = null;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.LocalKlassChapterDAO");
        }
        // The cursor comes from the DAO's database and is closed in the finally block whether
        // mapping succeeds or throws.
        Cursor cursor = DBUtil.query(this.dao.db, this.statement, false, null);
        try {
            // Columns are found by name, so the table's column order does not matter. A column
            // missing from the result throws here, before any row is read.
            int ticketKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ticket_key");
            int chapterKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapter_key");
            int chapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapter_title");
            int chapterOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapter_order");
            int lessonKeysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_keys");
            // Only the first row is mapped, and any further matching rows are ignored. An empty
            // result leaves the DTO null.
            if (cursor.moveToFirst()) {
                String lessonKeysJson = null;
                String ticketKey = cursor.isNull(ticketKeyIndex) ? null : cursor.getString(ticketKeyIndex);
                String chapterKey = cursor.isNull(chapterKeyIndex) ? null : cursor.getString(chapterKeyIndex);
                String chapterTitle = cursor.isNull(chapterTitleIndex) ? null : cursor.getString(chapterTitleIndex);
                int chapterOrder = cursor.getInt(chapterOrderIndex);
                if (!cursor.isNull(lessonKeysIndex)) {
                    lessonKeysJson = cursor.getString(lessonKeysIndex);
                }
                // A NULL lesson_keys column leaves lessonKeysJson null, and this check then
                // throws. Stored values must be JSON string arrays, e.g. ["k1","k2"] becomes the
                // list [k1, k2].
                Intrinsics.checkNotNullParameter(lessonKeysJson, "value");
                Object lessonKeysArray = MoshiHolder.moshi.fromJson(lessonKeysJson, String[].class);
                Intrinsics.checkNotNullExpressionValue(lessonKeysArray, "fromJson(...)");
                List lessonKeys = kotlin.collections.ArraysKt.toList((Object[]) lessonKeysArray);
                localKlassChapterDTO = new LocalKlassChapterDTO(ticketKey, chapterKey, chapterTitle, chapterOrder, lessonKeys);
            } else {
                localKlassChapterDTO = null;
            }
            return localKlassChapterDTO;
        } finally {
            // On success or failure the cleanup runs in this order: close the cursor, finish the
            // span, then return the query to Room's pool.
            cursor.close();
            if (span != null) {
                span.finish();
            }
            this.statement.release();
        }
    }
}
