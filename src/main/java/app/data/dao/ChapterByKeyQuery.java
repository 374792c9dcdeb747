package app.data.dao;

import android.database.Cursor;

import app.offline.dto.LocalKlassChapterDTO;
import app.storage.MoshiHolder;
import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads at most one chapter for the bound ticket and chapter keys. It returns null when no row
 * matches.
 */
public final class ChapterByKeyQuery implements Callable<LocalKlassChapterDTO> {
    public final y4.p_2 statement;
    public final ChapterDaoImpl dao;

    public ChapterByKeyQuery(ChapterDaoImpl chapterDaoImpl, y4.p_2 sqlQuery) {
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
        Cursor cursor = a5.b_2.a(this.dao.db, this.statement);
        try {
            int ticketKeyIndex = a5.a_2.a(cursor, "ticket_key");
            int chapterKeyIndex = a5.a_2.a(cursor, "chapter_key");
            int chapterTitleIndex = a5.a_2.a(cursor, "chapter_title");
            int chapterOrderIndex = a5.a_2.a(cursor, "chapter_order");
            int lessonKeysIndex = a5.a_2.a(cursor, "lesson_keys");
            // Only the first row is mapped; any further rows are ignored.
            if (cursor.moveToFirst()) {
                String lessonKeysJson = null;
                String ticketKey = cursor.isNull(ticketKeyIndex) ? null : cursor.getString(ticketKeyIndex);
                String chapterKey = cursor.isNull(chapterKeyIndex) ? null : cursor.getString(chapterKeyIndex);
                String chapterTitle = cursor.isNull(chapterTitleIndex) ? null : cursor.getString(chapterTitleIndex);
                // chapter_order has no NULL check, unlike the text columns around it.
                int chapterOrder = cursor.getInt(chapterOrderIndex);
                if (!cursor.isNull(lessonKeysIndex)) {
                    lessonKeysJson = cursor.getString(lessonKeysIndex);
                }
                mz.k_2.g(lessonKeysJson, "value");
                Object lessonKeysArray = MoshiHolder.jsonConverter.d(lessonKeysJson, String[].class);
                mz.k_2.f(lessonKeysArray, "fromJson(...)");
                List lessonKeys = zy.n_2.M0((Object[]) lessonKeysArray);
                localKlassChapterDTO = new LocalKlassChapterDTO(ticketKey, chapterKey, chapterTitle, chapterOrder, lessonKeys);
            } else {
                localKlassChapterDTO = null;
            }
            return localKlassChapterDTO;
        } finally {
            cursor.close();
            if (span != null) {
                span.finish();
            }
            // Done after the single call, so one instance serves one execution. getChapter builds
            // a fresh statement and query each time.
            this.statement.k();
        }
    }
}
