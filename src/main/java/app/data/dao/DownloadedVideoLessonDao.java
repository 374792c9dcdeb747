package app.data.dao;

import android.database.Cursor;

import app.offline.dto.DownloadedVideoLessonDTO;
import i20.w0_2;
import io.sentry.g2_2;
import io.sentry.s0_2;
import io.sentry.v3_2;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Reads and writes DownloadedVideoLesson rows. Write methods pass their Callable and the caller's
 * continuation to b0.y_2.n. Observe methods pass a query object and the table name to b0.y_2.l.
 * Each shared update statement is built once here and reused by every call.
 */
public final class DownloadedVideoLessonDao implements SessionDao {
    public final y4.n_2 database;
    public final DeleteByKeyStatement deleteStatement;
    public final DownloadedVideoLessonInsertAdapter insertAdapter;
    public final ConfigurationsUpdateStatement configurationsUpdateStatement;
    public final ExpiryUpdateStatement expiryUpdateStatement;
    public final ProgressUpdateStatement progressUpdateStatement;

    public DownloadedVideoLessonDao(y4.n_2 databaseHandle) {
        this.database = databaseHandle;
        this.insertAdapter = new DownloadedVideoLessonInsertAdapter(databaseHandle);
        this.progressUpdateStatement = new ProgressUpdateStatement(databaseHandle);
        this.expiryUpdateStatement = new ExpiryUpdateStatement(databaseHandle);
        this.configurationsUpdateStatement = new ConfigurationsUpdateStatement(databaseHandle);
        // Built but never kept.
        new LocalPathUpdateStatement(databaseHandle);
        this.deleteStatement = new DeleteByKeyStatement(databaseHandle);
    }

    @Override
    public final w0_2 observeById(String accountKey) {
        // The argument is matched against account_key, not against `key`.
        y4.p_2 acquire = y4.p_2.i(1, "SELECT * FROM DownloadedVideoLesson WHERE account_key = ?");
        if (accountKey == null) {
            acquire.h0(1);
        } else {
            acquire.t(1, accountKey);
        }
        return b0.y_2.l(this.database, new String[]{"DownloadedVideoLesson"}, new DownloadedVideoLessonAllQuery(this, acquire));
    }

    @Override
    public final int count() {
        s0_2 span = g2_2.e();
        s0_2 childSpan = span != null ? span.z("db.sql.room", "com.melroren.qube.data.room.dao.DownloadedVideoLessonDAO") : null;
        // The count stays 0 when the cursor has no first row.
        int count = 0;
        y4.p_2 acquire = y4.p_2.i(0, "SELECT COUNT(*) FROM DownloadedVideoLesson");
        y4.n_2 databaseHandle = this.database;
        databaseHandle.b();
        Cursor query = a5.b_2.a(databaseHandle, acquire);
        try {
            if (query.moveToFirst()) {
                count = query.getInt(0);
            }
        } finally {
            query.close();
            if (childSpan != null) {
                childSpan.n();
            }
            // This query serves a single read, so k() runs here after the cursor closes. The
            // per-call query objects make no such call.
            acquire.k();
        }
        return count;
    }

    @Override
    public final w0_2 observeByUser(String key) {
        y4.p_2 acquire = y4.p_2.i(1, "SELECT * FROM DownloadedVideoLesson WHERE `key` = ?");
        if (key == null) {
            acquire.h0(1);
        } else {
            acquire.t(1, key);
        }
        return b0.y_2.l(this.database, new String[]{"DownloadedVideoLesson"}, new DownloadedVideoLessonSingle(this, acquire));
    }

    @Override
    public final Object insert(final DownloadedVideoLessonDTO downloadedVideoLessonDTO, cz.d_2<? super yy.o_2> continuation) {
        // With INSERT OR REPLACE, a row that clashes on a unique constraint is replaced. All 17
        // columns are then rewritten from the DTO.
        return b0.y_2.n(this.database, new Callable<yy.o_2>() {
            @Override
            public yy.o_2 call() {
                s0_2 childSpan;
                s0_2 span = g2_2.e();
                if (span != null) {
                    childSpan = span.z("db.sql.room", "com.melroren.qube.data.room.dao.DownloadedVideoLessonDAO");
                } else {
                    childSpan = null;
                }
                y4.n_2 databaseHandle = DownloadedVideoLessonDao.this.database;
                databaseHandle.c();
                try {
                    DownloadedVideoLessonDao.this.insertAdapter.e(downloadedVideoLessonDTO);
                    // This line is reached only if the insert returns without throwing. k() in
                    // finally runs on both paths, and the span is marked OK only on success.
                    databaseHandle.n();
                    if (childSpan != null) {
                        childSpan.b(v3_2.OK);
                    }
                    return yy.o_2.a;
                } finally {
                    databaseHandle.k();
                    if (childSpan != null) {
                        childSpan.n();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateProgress(final String key, final long bytes, final String downloadState, final String localPath, final float downloadedPercentage, cz.d_2<? super yy.o_2> continuation) {
        return b0.y_2.n(this.database, new Callable<yy.o_2>() {
            @Override
            public yy.o_2 call() {
                s0_2 childSpan;
                s0_2 span = g2_2.e();
                if (span != null) {
                    childSpan = span.z("db.sql.room", "com.melroren.qube.data.room.dao.DownloadedVideoLessonDAO");
                } else {
                    childSpan = null;
                }
                ProgressUpdateStatement progressUpdateStatement = DownloadedVideoLessonDao.this.progressUpdateStatement;
                y4.n_2 databaseHandle = DownloadedVideoLessonDao.this.database;
                // Slot numbers follow the SQL, not the parameter list: 1 bytes, 2 download_state,
                // 3 downloaded_percentage, 4 localPath, 5 key. Swapping two string slots would
                // still compile but would write the wrong columns.
                c5.f_2 acquire = progressUpdateStatement.a();
                acquire.M(1, bytes);
                if (downloadState == null) {
                    acquire.h0(2);
                } else {
                    acquire.t(2, downloadState);
                }
                acquire.A(3, downloadedPercentage);
                if (localPath == null) {
                    acquire.h0(4);
                } else {
                    acquire.t(4, localPath);
                }
                if (key == null) {
                    acquire.h0(5);
                } else {
                    acquire.t(5, key);
                }
                try {
                    databaseHandle.c();
                    try {
                        acquire.x();
                        databaseHandle.n();
                        if (childSpan != null) {
                            childSpan.b(v3_2.OK);
                        }
                        return yy.o_2.a;
                    } finally {
                        databaseHandle.k();
                        if (childSpan != null) {
                            childSpan.n();
                        }
                    }
                } finally {
                    // This is the outer finally, so c(acquire) runs even if beginning or running
                    // the write throws.
                    progressUpdateStatement.c(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final w0_2 observeByIds(List ticketKeys) {
        // Each key gets one ?, so three keys give "IN (?,?,?)" bound to slots 1 to 3. An empty
        // list gives "IN ()", which SQLite accepts and which matches no row.
        StringBuilder builder = new StringBuilder("SELECT * FROM DownloadedVideoLesson WHERE ticketKey IN (");
        int size = ticketKeys.size();
        for (int i = 0; i < size; i++) {
            builder.append("?");
            if (i < size - 1) {
                builder.append(",");
            }
        }
        builder.append(")");
        y4.p_2 acquire = y4.p_2.i(size + 0, builder.toString());
        int i = 1;
        // The list must not change between building the SQL and this loop. If it does, the number
        // of slots and the number of ? marks disagree.
        for (String ticketKey : (List<String>) ticketKeys) {
            if (ticketKey == null) {
                acquire.h0(i);
            } else {
                acquire.t(i, ticketKey);
            }
            i++;
        }
        return b0.y_2.l(this.database, new String[]{"DownloadedVideoLesson"}, new DownloadedVideoLessonList(this, acquire));
    }

    @Override
    public final Object deleteByIds(final List<String> keys, cz.d_2<? super yy.o_2> continuation) {
        return b0.y_2.n(this.database, new Callable<yy.o_2>() {
            @Override
            public yy.o_2 call() {
                s0_2 childSpan;
                s0_2 span = g2_2.e();
                if (span != null) {
                    childSpan = span.z("db.sql.room", "com.melroren.qube.data.room.dao.DownloadedVideoLessonDAO");
                } else {
                    childSpan = null;
                }
                // The number of ? marks changes from call to call, so this SQL is built fresh each
                // time instead of being held as a shared statement.
                StringBuilder builder = new StringBuilder("DELETE FROM DownloadedVideoLesson WHERE `key` IN (");
                int size = keys.size();
                for (int i = 0; i < size; i++) {
                    builder.append("?");
                    if (i < size - 1) {
                        builder.append(",");
                    }
                }
                builder.append(")");
                String sql = builder.toString();
                y4.n_2 databaseHandle = DownloadedVideoLessonDao.this.database;
                // Compile the statement straight on the writable database.
                databaseHandle.a();
                databaseHandle.b();
                c5.f_2 compileStatement = databaseHandle.g().getWritableDatabase().y(sql);
                // Keys are bound before the transaction begins. Only the execution sits inside it.
                int i = 1;
                for (String key : keys) {
                    if (key == null) {
                        compileStatement.h0(i);
                    } else {
                        compileStatement.t(i, key);
                    }
                    i++;
                }
                y4.n_2 databaseHandle2 = DownloadedVideoLessonDao.this.database;
                databaseHandle2.c();
                try {
                    compileStatement.x();
                    databaseHandle2.n();
                    if (childSpan != null) {
                        childSpan.b(v3_2.OK);
                    }
                    return yy.o_2.a;
                } finally {
                    databaseHandle2.k();
                    if (childSpan != null) {
                        childSpan.n();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateLastAccess(final String key, final Date expiredAt, cz.d_2<? super yy.o_2> continuation) {
        return b0.y_2.n(this.database, new Callable<yy.o_2>() {
            @Override
            public yy.o_2 call() {
                s0_2 childSpan;
                s0_2 span = g2_2.e();
                if (span != null) {
                    childSpan = span.z("db.sql.room", "com.melroren.qube.data.room.dao.DownloadedVideoLessonDAO");
                } else {
                    childSpan = null;
                }
                ExpiryUpdateStatement expiryUpdateStatement = DownloadedVideoLessonDao.this.expiryUpdateStatement;
                y4.n_2 databaseHandle = DownloadedVideoLessonDao.this.database;
                c5.f_2 acquire = expiryUpdateStatement.a();
                Date date2 = expiredAt;
                if (date2 == null) {
                    acquire.h0(1);
                } else {
                    // The date is stored as epoch milliseconds, so one second past the epoch
                    // becomes 1000.
                    acquire.M(1, date2.getTime());
                }
                if (key == null) {
                    acquire.h0(2);
                } else {
                    acquire.t(2, key);
                }
                try {
                    databaseHandle.c();
                    try {
                        acquire.x();
                        databaseHandle.n();
                        if (childSpan != null) {
                            childSpan.b(v3_2.OK);
                        }
                        return yy.o_2.a;
                    } finally {
                        databaseHandle.k();
                        if (childSpan != null) {
                            childSpan.n();
                        }
                    }
                } finally {
                    expiryUpdateStatement.c(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteById(final String key, cz.d_2<? super yy.o_2> continuation) {
        return b0.y_2.n(this.database, new Callable<yy.o_2>() {
            @Override
            public yy.o_2 call() {
                s0_2 childSpan;
                s0_2 span = g2_2.e();
                if (span != null) {
                    childSpan = span.z("db.sql.room", "com.melroren.qube.data.room.dao.DownloadedVideoLessonDAO");
                } else {
                    childSpan = null;
                }
                // The shared statement is taken and handed back on every call, which is why
                // c(acquire) sits in a finally.
                DeleteByKeyStatement sharedStatement = DownloadedVideoLessonDao.this.deleteStatement;
                y4.n_2 databaseHandle = DownloadedVideoLessonDao.this.database;
                c5.f_2 acquire = sharedStatement.a();
                if (key == null) {
                    acquire.h0(1);
                } else {
                    acquire.t(1, key);
                }
                try {
                    databaseHandle.c();
                    try {
                        acquire.x();
                        databaseHandle.n();
                        if (childSpan != null) {
                            childSpan.b(v3_2.OK);
                        }
                        return yy.o_2.a;
                    } finally {
                        databaseHandle.k();
                        if (childSpan != null) {
                            childSpan.n();
                        }
                    }
                } finally {
                    sharedStatement.c(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateMetadata(String key, Map configurations, DaoContinuation continuation) {
        // The constructor order is (dao, map, key). The map is turned into JSON only when the
        // Callable runs, not here.
        return b0.y_2.n(this.database, new ConfigurationsUpdateCallable(this, configurations, key), continuation);
    }
}
