/*
 * Maps every row of a prepared course ticket query into a list of LocalCourseTicketDTO. It
 * converts millisecond timestamps to Date and a JSON column into a list of child klass ticket
 * keys. Unlike the chapter lookup, call leaves the query open so the same instance can run it
 * again. The query is released only when this object is finalized. Each run opens and closes its
 * own cursor and, when a parent span exists, its own Sentry child span.
 */
package app.data.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;

import app.offline.dto.LocalCourseTicketDTO;
import app.storage.MoshiHolder;
import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class CourseTicketsQuery implements Callable<List<? extends LocalCourseTicketDTO>> {
    public final androidx.room.RoomSQLiteQuery statement;
    public final LocalCourseTicketDaoImpl dao;

    public CourseTicketsQuery(LocalCourseTicketDaoImpl localCourseTicketDaoImpl, androidx.room.RoomSQLiteQuery sqlQuery) {
        this.dao = localCourseTicketDaoImpl;
        this.statement = sqlQuery;
    }

    @Override
    public void finalize() {
        // Release waits until the object is garbage collected, so call must not run after this.
        this.statement.release();
    }

    @Override
    public List<LocalCourseTicketDTO> call() {
        // Trace the query as a child of the current Sentry span, if any
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = null;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.LocalCourseDAO");
        }
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // All eight columns are looked up by name. If any one is absent from the result, this
            // throws before any row is mapped.
            int ticketKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "course_ticket_key");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "course_title");
            int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "course_thumbnail");
            int startIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start");
            int endIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int childKeysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "child_klass_ticket_keys");
            int accountKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_key");
            // Presized to the row count. No rows gives an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String accountKey = null;
                String ticketKey = cursor.isNull(ticketKeyIndex) ? null : cursor.getString(ticketKeyIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
                // start and end hold epoch milliseconds. For example, 1000 becomes a Date one
                // second after the epoch, while a NULL column stays a null Date.
                Long startMillis = cursor.isNull(startIndex) ? null : Long.valueOf(cursor.getLong(startIndex));
                Date start = startMillis != null ? new Date(startMillis.longValue()) : null;
                Long endMillis = cursor.isNull(endIndex) ? null : Long.valueOf(cursor.getLong(endIndex));
                Date end = endMillis != null ? new Date(endMillis.longValue()) : null;
                String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                String childKeysJson = cursor.isNull(childKeysIndex) ? null : cursor.getString(childKeysIndex);
                // A NULL child_klass_ticket_keys throws here and aborts the whole list. Stored
                // values must be JSON string arrays, e.g. ["x","y"] gives [x, y].
                Intrinsics.checkNotNullParameter(childKeysJson, "value");
                Object childKeysArray = MoshiHolder.moshi.fromJson(childKeysJson, String[].class);
                Intrinsics.checkNotNullExpressionValue(childKeysArray, "fromJson(...)");
                List childKlassTicketKeys = kotlin.collections.ArraysKt.toList((Object[]) childKeysArray);
                // account_key is optional and stays null when the column is NULL.
                if (!cursor.isNull(accountKeyIndex)) {
                    accountKey = cursor.getString(accountKeyIndex);
                }
                arrayList.add(new LocalCourseTicketDTO(ticketKey, title, thumbnail, start, end, status, childKlassTicketKeys, accountKey));
            }
            return arrayList;
        } finally {
            // Only the cursor and span are closed here. The query stays bound for the next run.
            cursor.close();
            if (span != null) {
                span.finish();
            }
        }
    }
}
