/*
 * Implements the chapter DAO over the LocalKlassChapter table of a Room database. It reads
 * chapters by ticket key or by ticket and chapter key, inserts or replaces a whole chapter, and
 * rewrites either the title and order or the lesson key list of one chapter. Each operation is
 * handed to CoroutinesRoom.execute as a callable. Some callables are inline and some are separate
 * classes that reach back into the db and statement fields held here. The lesson key list is
 * stored as a JSON string array and converted with the shared Moshi instance on every read and
 * write.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.offline.dto.LocalKlassChapterDTO;
import app.storage.MoshiHolder;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChapterDaoImpl implements LocalChapterDao {
    /**
     * Shared by every callable this DAO creates. They reach it through ChapterDaoImpl.this or
     * their dao field.
     */
    public final androidx.room.RoomDatabase db;
    /**
     * The insert adapter and the two update statements are built once per DAO, so their compiled
     * SQL can be reused across calls.
     */
    public final ChapterInsertAdapter insertAdapter;
    public final ChapterLessonsUpdateQuery updateLessonsAdapter;
    public final ChapterTitleUpdateQuery updateTitleAdapter;

    public ChapterDaoImpl(androidx.room.RoomDatabase databaseHandle) {
        this.db = databaseHandle;
        this.insertAdapter = new ChapterInsertAdapter(databaseHandle);
        this.updateTitleAdapter = new ChapterTitleUpdateQuery(databaseHandle);
        this.updateLessonsAdapter = new ChapterLessonsUpdateQuery(databaseHandle);
    }

    // Delegates to the interface's default implementation
    @Override
    public Object insertOrUpdateWithOutLessons(LocalKlassChapterDTO localKlassChapterDTO, kotlin.coroutines.Continuation<? super Unit> saveAllChaptersContinuation) {
        return LocalChapterDao.super.insertOrUpdateWithOutLessons(localKlassChapterDTO, saveAllChaptersContinuation);
    }

    @Override
    public Object getChapters(String ticketKey, kotlin.coroutines.Continuation<? super List<LocalKlassChapterDTO>> continuation) {
        String other = "SELECT * FROM LocalKlassChapter WHERE ticket_key = ?";
        // acquire takes a pooled query with one argument slot. It must be released after use,
        // which the callable does in its finally block.
        final androidx.room.RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(other, 1);
        // A null key is bound as SQL NULL. Since ticket_key = NULL is never true in SQL, such a
        // call returns an empty list.
        if (ticketKey == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, ticketKey);
        }
        // false runs the read outside a transaction. The CancellationSignal lets Room cancel the
        // query if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new Callable<List<LocalKlassChapterDTO>>() {
            @Override
            public List<LocalKlassChapterDTO> call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = null;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.LocalKlassChapterDAO");
                }
                Cursor cursor = DBUtil.query(ChapterDaoImpl.this.db, acquire, false, null);
                try {
                    int ticketKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ticket_key");
                    int chapterKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapter_key");
                    int chapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapter_title");
                    int chapterOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapter_order");
                    int lessonKeysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lesson_keys");
                    // Presized to the row count. No matching rows gives an empty list, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String lessonKeysJson = null;
                        String rowTicketKey = cursor.isNull(ticketKeyIndex) ? null : cursor.getString(ticketKeyIndex);
                        String chapterKey = cursor.isNull(chapterKeyIndex) ? null : cursor.getString(chapterKeyIndex);
                        String chapterTitle = cursor.isNull(chapterTitleIndex) ? null : cursor.getString(chapterTitleIndex);
                        int chapterOrder = cursor.getInt(chapterOrderIndex);
                        if (!cursor.isNull(lessonKeysIndex)) {
                            lessonKeysJson = cursor.getString(lessonKeysIndex);
                        }
                        // The check runs once per row. A single row with NULL lesson_keys makes it
                        // throw, and the whole read fails.
                        Intrinsics.checkNotNullParameter(lessonKeysJson, "value");
                        Object lessonKeysArray = MoshiHolder.moshi.fromJson(lessonKeysJson, String[].class);
                        Intrinsics.checkNotNullExpressionValue(lessonKeysArray, "fromJson(...)");
                        List lessonKeys = kotlin.collections.ArraysKt.toList((Object[]) lessonKeysArray);
                        arrayList.add(new LocalKlassChapterDTO(rowTicketKey, chapterKey, chapterTitle, chapterOrder, lessonKeys));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    // Returns the query to Room's pool, so it must not be used again after this
                    // point.
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findChapter(String ticketKey, String chapterKey, kotlin.coroutines.Continuation<Object> continuation) {
        String other = "SELECT * FROM LocalKlassChapter WHERE ticket_key = ? AND chapter_key = ?";
        final androidx.room.RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(other, 2);
        if (ticketKey == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, ticketKey);
        }
        if (chapterKey == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, chapterKey);
        }
        // The keys are bound in placeholder order, ticket then chapter. ChapterByKeyQuery maps the
        // first match, or yields null when there is none, and releases the query itself.
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new ChapterByKeyQuery(this, acquire), continuation);
    }

    /**
     * Replaces the lesson_keys of the chapter matched by ticketKey and chapterKey with list
     * serialized as JSON. The stored list is overwritten, not merged with list.
     */
    @Override
    public Object deleteLessonKeys(final String ticketKey, final String chapterKey, final List<String> list, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // true selects Room's transactional execution path. The callable still begins its own
        // transaction around the update.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = null;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.LocalKlassChapterDAO");
                }
                androidx.room.SharedSQLiteStatement updateStatement = ChapterDaoImpl.this.updateLessonsAdapter;
                androidx.room.RoomDatabase database = ChapterDaoImpl.this.db;
                // Borrows the statement compiled from ChapterLessonsUpdateQuery. It is handed back
                // with release in the outer finally.
                androidx.sqlite.db.SupportSQLiteStatement acquire = updateStatement.acquire();
                Intrinsics.checkNotNullParameter(list, "value");
                String lessonKeysJson = MoshiHolder.moshi.toJson(list);
                Intrinsics.checkNotNullExpressionValue(lessonKeysJson, "toJson(...)");
                // Placeholder 1 takes the JSON list, 2 the ticket key and 3 the chapter key. For
                // example, list [a, b] binds ["a","b"].
                acquire.bindString(1, lessonKeysJson);
                if (ticketKey == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, ticketKey);
                }
                if (chapterKey == null) {
                    acquire.bindNull(3);
                } else {
                    acquire.bindString(3, chapterKey);
                }
                try {
                    database.beginTransaction();
                    try {
                        // The affected row count is discarded, so a key pair that matches no row
                        // is not reported.
                        acquire.executeUpdateDelete();
                        // Marking success before endTransaction makes the transaction commit. If
                        // executeUpdateDelete throws, this step and the OK status are skipped, and
                        // endTransaction rolls back.
                        database.setTransactionSuccessful();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                        Unit instance = Unit.INSTANCE;
                        return instance;
                    } finally {
                        database.endTransaction();
                        if (span != null) {
                            span.finish();
                        }
                    }
                } finally {
                    // The statement goes back to the shared helper even when the update throws.
                    updateStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateChapter(String ticketKey, int order, String chapterKey, String title, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // The arguments are reordered for ChapterUpdateCallable, which takes title and order
        // before the two keys.
        return CoroutinesRoom.execute(this.db, true, new ChapterUpdateCallable(this, title, order, ticketKey, chapterKey), continuation);
    }

    @Override
    public Object insertChapter(LocalKlassChapterDTO localKlassChapterDTO, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // The write runs inside ChapterInsertCallable's own transaction, through insertAdapter.
        return CoroutinesRoom.execute(this.db, true, new ChapterInsertCallable(this, localKlassChapterDTO), continuation);
    }

    // The insert adapter writes every column, lesson_keys included.
    @Override
    public Object insertChapterWithLessons(LocalKlassChapterDTO localKlassChapterDTO, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return insertChapter(localKlassChapterDTO, continuation);
    }
}
