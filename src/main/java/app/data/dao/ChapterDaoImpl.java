package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.data.download.SaveAllChaptersContinuation;
import app.offline.dto.LocalKlassChapterDTO;
import app.storage.MoshiHolder;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes chapters in LocalKlassChapter. Each write runs in its own transaction and is
 * traced under a child span when one is active.
 */
public final class ChapterDaoImpl implements LocalChapterDao {
    public final y4.n_2 db;
    public final ChapterInsertAdapter insertAdapter;
    public final ChapterLessonsUpdateQuery updateLessonsAdapter;
    public final ChapterTitleUpdateQuery updateTitleAdapter;

    /**
     * All three statement holders share this handle with the reads below.
     */
    public ChapterDaoImpl(y4.n_2 databaseHandle) {
        this.db = databaseHandle;
        this.insertAdapter = new ChapterInsertAdapter(databaseHandle);
        this.updateTitleAdapter = new ChapterTitleUpdateQuery(databaseHandle);
        this.updateLessonsAdapter = new ChapterLessonsUpdateQuery(databaseHandle);
    }

    // Delegates to the interface's default implementation
    @Override
    public Object upsertChapter(LocalKlassChapterDTO localKlassChapterDTO, SaveAllChaptersContinuation saveAllChaptersContinuation) {
        return LocalChapterDao.DefaultImpls.upsertChapter(this, localKlassChapterDTO, saveAllChaptersContinuation);
    }

    /**
     * In every query here, the number given with the SQL equals its count of ? placeholders. The
     * indexes bound below follow those placeholders from left to right, so keep both in step when
     * the query changes.
     */
    @Override
    public Object getChapters(String ticketKey, cz.d_2<? super List<LocalKlassChapterDTO>> continuation) {
        String other = "SELECT * FROM LocalKlassChapter WHERE ticket_key = ?";
        final y4.p_2 acquire = y4.p_2.i(1, other);
        if (ticketKey == null) {
            acquire.h0(1);
        } else {
            acquire.t(1, ticketKey);
        }
        // Runs once only: k on the query sits in this callable's finally, so the statement is not
        // reused after it returns.
        return b0.y_2.m(this.db, new CancellationSignal(), new Callable<List<LocalKlassChapterDTO>>() {
            @Override
            public List<LocalKlassChapterDTO> call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = null;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.LocalKlassChapterDAO");
                }
                Cursor cursor = a5.b_2.a(ChapterDaoImpl.this.db, acquire);
                try {
                    int ticketKeyIndex = a5.a_2.a(cursor, "ticket_key");
                    int chapterKeyIndex = a5.a_2.a(cursor, "chapter_key");
                    int chapterTitleIndex = a5.a_2.a(cursor, "chapter_title");
                    int chapterOrderIndex = a5.a_2.a(cursor, "chapter_order");
                    int lessonKeysIndex = a5.a_2.a(cursor, "lesson_keys");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String lessonKeysJson = null;
                        String rowTicketKey = cursor.isNull(ticketKeyIndex) ? null : cursor.getString(ticketKeyIndex);
                        String chapterKey = cursor.isNull(chapterKeyIndex) ? null : cursor.getString(chapterKeyIndex);
                        String chapterTitle = cursor.isNull(chapterTitleIndex) ? null : cursor.getString(chapterTitleIndex);
                        // chapter_order is read with no NULL check, unlike the text columns.
                        int chapterOrder = cursor.getInt(chapterOrderIndex);
                        if (!cursor.isNull(lessonKeysIndex)) {
                            lessonKeysJson = cursor.getString(lessonKeysIndex);
                        }
                        mz.k_2.g(lessonKeysJson, "value");
                        Object lessonKeysArray = MoshiHolder.jsonConverter.d(lessonKeysJson, String[].class);
                        mz.k_2.f(lessonKeysArray, "fromJson(...)");
                        List lessonKeys = zy.n_2.M0((Object[]) lessonKeysArray);
                        arrayList.add(new LocalKlassChapterDTO(rowTicketKey, chapterKey, chapterTitle, chapterOrder, lessonKeys));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    // This comes last in the finally, so the statement is kept until the cursor is
                    // closed.
                    acquire.k();
                }
            }
        }, continuation);
    }

    @Override
    public Object getChapter(String ticketKey, String chapterKey, DaoContinuation continuation) {
        String other = "SELECT * FROM LocalKlassChapter WHERE ticket_key = ? AND chapter_key = ?";
        final y4.p_2 acquire = y4.p_2.i(2, other);
        if (ticketKey == null) {
            acquire.h0(1);
        } else {
            acquire.t(1, ticketKey);
        }
        if (chapterKey == null) {
            acquire.h0(2);
        } else {
            acquire.t(2, chapterKey);
        }
        return b0.y_2.m(this.db, new CancellationSignal(), new ChapterByKeyQuery(this, acquire), continuation);
    }

    @Override
    public Object updateLessonKeys(final String ticketKey, final String chapterKey, final List<String> list, cz.d_2<? super yy.o_2> continuation) {
        // The lesson list has no null branch: it always goes through the converter into
        // placeholder 1. The two keys then fill 2 and 3, as in ChapterLessonsUpdateQuery.
        return b0.y_2.n(this.db, new Callable<yy.o_2>() {
            @Override
            public yy.o_2 call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = null;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.LocalKlassChapterDAO");
                }
                y4.r_2 updateStatement = ChapterDaoImpl.this.updateLessonsAdapter;
                y4.n_2 database = ChapterDaoImpl.this.db;
                c5.f_2 acquire = updateStatement.a();
                mz.k_2.g(list, "value");
                String lessonKeysJson = MoshiHolder.jsonConverter.j(list);
                mz.k_2.f(lessonKeysJson, "toJson(...)");
                acquire.t(1, lessonKeysJson);
                if (ticketKey == null) {
                    acquire.h0(2);
                } else {
                    acquire.t(2, ticketKey);
                }
                if (chapterKey == null) {
                    acquire.h0(3);
                } else {
                    acquire.t(3, chapterKey);
                }
                // The outer finally hands the statement back to its holder even when the
                // transaction fails. The inner finally first ends the transaction and finishes the
                // span.
                try {
                    database.c();
                    try {
                        acquire.x();
                        // OK is set only after n returns, so a failed update finishes its span
                        // with no status.
                        database.n();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                        yy.o_2 instance = yy.o_2.a;
                        return instance;
                    } finally {
                        database.k();
                        if (span != null) {
                            span.finish();
                        }
                    }
                } finally {
                    updateStatement.c(acquire);
                }
            }
        }, continuation);
    }

    /**
     * The arguments are passed on as title, order, ticketKey, chapterKey, which is the placeholder
     * order of ChapterTitleUpdateQuery.
     */
    @Override
    public Object updateChapter(String ticketKey, int order, String chapterKey, String title, DaoContinuation continuation) {
        return b0.y_2.n(this.db, new ChapterUpdateCallable(this, title, order, ticketKey, chapterKey), continuation);
    }

    @Override
    public Object insertChapter(LocalKlassChapterDTO localKlassChapterDTO, DaoContinuation continuation) {
        return b0.y_2.n(this.db, new ChapterInsertCallable(this, localKlassChapterDTO), continuation);
    }
}
