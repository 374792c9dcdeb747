/*
 * Reads the tickets matching the bound query into a list of LocalPackageTicketDTOs and is the
 * callable behind the Flow returned by LocalPackageDaoImpl.observeByKey. Each call opens a cursor
 * on the DAO's database and copies the four string columns of every row. In finally it closes the
 * cursor and finishes any Sentry child span. call() does not release the bound query; finalize
 * does, so the Flow can run call() again with the same account key.
 */
package app.data.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.offline.dto.LocalPackageTicketDTO;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LocalPackageQuery implements Callable<List<? extends LocalPackageTicketDTO>> {
    public final LocalPackageDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery statement;

    public LocalPackageQuery(LocalPackageDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<? extends LocalPackageTicketDTO> call() {
        ISpan span = Sentry.getSpan();
        // Null when no span is active, so the finish in finally is guarded.
        ISpan dbSpan = span != null ? span.startChild("db.sql.room", "com.melroren.qube.data.room.dao.LocalPackageDAO") : null;

        Cursor cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            // Columns are found by name; a missing one throws before any row is read, and finally
            // still closes the cursor.
            var packageKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "package_key");
            var packageTitleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "package_title");
            var packageThumbnailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "package_thumbnail");
            var accountKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "account_key");

            // Presizes the list to the row count; with no matching rows the result is an empty
            // list.
            final int rowCount = cursor.getCount();
            var result = new ArrayList<LocalPackageTicketDTO>(rowCount);

            while (cursor.moveToNext()) {
                final String packageKey;
                // Each column is checked for NULL first, so absent values stay null in the DTO
                // instead of being read as text.
                if (cursor.isNull(packageKeyColumn)) {
                    packageKey = null;
                } else {
                    packageKey = cursor.getString(packageKeyColumn);
                }

                final String packageTitle;
                if (cursor.isNull(packageTitleColumn)) {
                    packageTitle = null;
                } else {
                    packageTitle = cursor.getString(packageTitleColumn);
                }

                String packageThumbnail;
                if (cursor.isNull(packageThumbnailColumn)) {
                    packageThumbnail = null;
                } else {
                    packageThumbnail = cursor.getString(packageThumbnailColumn);
                }

                String accountKey;
                if (cursor.isNull(accountKeyColumn)) {
                    accountKey = null;
                } else {
                    accountKey = cursor.getString(accountKeyColumn);
                }

                result.add(new LocalPackageTicketDTO(packageKey, packageTitle, packageThumbnail, accountKey));
            }

            return result;
        } finally {
            cursor.close();
            if (dbSpan != null) {
                dbSpan.finish();
            }
        }
    }

    @Override
    public void finalize() {
        statement.release();
    }
}
