/*
 * Turns each LocalKlassTicket row from a prepared query into a LocalKlassTicketDTO and returns
 * them as a list. It serves as the Flow callable that KlassTicketDaoImpl.observeById hands to
 * Room. Room may call it again after each change to the table, so call leaves the query bound and
 * only closes its cursor and span. The query is released when this object is finalized.
 */
package app.data.dao;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.offline.dto.LocalKlassTicketDTO;
import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class KlassTicketListQuery implements Callable<List<? extends LocalKlassTicketDTO>> {
    public final androidx.room.RoomSQLiteQuery statement;
    public final KlassTicketDaoImpl dao;

    public KlassTicketListQuery(KlassTicketDaoImpl klassTicketDaoImpl, androidx.room.RoomSQLiteQuery sqlQuery) {
        this.dao = klassTicketDaoImpl;
        this.statement = sqlQuery;
    }

    @Override
    public void finalize() {
        // The query is released here instead of in call, because releasing it after one run would
        // leave later reruns with no query.
        this.statement.release();
    }

    @Override
    public List<LocalKlassTicketDTO> call() {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = null;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.LocalKlassDAO");
        }
        // Each run gets a fresh cursor from the DAO's database, which is closed in finally.
        Cursor cursor = DBUtil.query(this.dao.db, this.statement, false, null);
        try {
            // All ten columns are found by name once per run. A missing one throws before any row
            // is read.
            int klassIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "klass_id");
            int klassTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "klass_title");
            int klassThumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "klass_thumbnail");
            int klassTicketKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "klass_ticket_key");
            int klassTicketStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "klass_ticket_state");
            int klassTicketStateLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "klass_ticket_state_label");
            int courseKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "course_key");
            int courseTicketKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "course_ticket_key");
            int accountKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_key");
            int isPassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_pass");
            // Presized to the row count. No rows gives an empty list, which the Flow emits as is.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // klass_id is read without a null check, matching the non-null long that the
                // insert adapter binds.
                long klassId = cursor.getLong(klassIdIndex);
                String accountKey = null;
                String klassTitle = cursor.isNull(klassTitleIndex) ? null : cursor.getString(klassTitleIndex);
                String klassThumbnail = cursor.isNull(klassThumbnailIndex) ? null : cursor.getString(klassThumbnailIndex);
                String klassTicketKey = cursor.isNull(klassTicketKeyIndex) ? null : cursor.getString(klassTicketKeyIndex);
                String klassTicketState = cursor.isNull(klassTicketStateIndex) ? null : cursor.getString(klassTicketStateIndex);
                String klassTicketStateLabel = cursor.isNull(klassTicketStateLabelIndex) ? null : cursor.getString(klassTicketStateLabelIndex);
                // course_key becomes the DTO's seventh argument; it is the same column the insert
                // adapter fills from packageKey.
                String courseKey = cursor.isNull(courseKeyIndex) ? null : cursor.getString(courseKeyIndex);
                String courseTicketKey = cursor.isNull(courseTicketKeyIndex) ? null : cursor.getString(courseTicketKeyIndex);
                if (!cursor.isNull(accountKeyIndex)) {
                    accountKey = cursor.getString(accountKeyIndex);
                }
                // Any nonzero is_pass means true. For example, a stored 1 gives true and 0 gives
                // false.
                arrayList.add(new LocalKlassTicketDTO(klassId, klassTitle, klassThumbnail, klassTicketKey, klassTicketState, klassTicketStateLabel, courseKey, courseTicketKey, accountKey, cursor.getInt(isPassIndex) != 0));
            }
            return arrayList;
        } finally {
            cursor.close();
            if (span != null) {
                span.finish();
            }
        }
    }
}
