/*
 * Reads at most one account from the bound query and is the callable behind the Flow returned by
 * AccountDaoImpl.observeAllRecords, where the query selects rows with is_main = 1. Each call opens
 * a cursor on the DAO's database and maps the first row's seven columns into an AccountDTO, or
 * returns null when there is no row. In finally it closes the cursor and finishes any Sentry child
 * span. The bound query is kept for reruns and released only in finalize.
 */
package app.data.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.google.gson.JsonObject;

import app.offline.dto.AccountDTO;

import app.storage.MoshiHolder;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.concurrent.Callable;

public final class MainAccountQuery implements Callable<AccountDTO> {
    public final AccountDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery statement;

    public MainAccountQuery(AccountDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public AccountDTO call() {
        ISpan parentSpan = Sentry.getSpan();
        // Created only when a span is active; otherwise the call runs untraced.
        ISpan dbSpan = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.AccountDAO") : null;

        Cursor cursor = DBUtil.query(dao.db, statement, false, null);

        try {
            var keyColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            var emailColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            var displayNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display_name");
            var tenantKeyColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tenant_key");
            var profileImageColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profile_image");
            var isMainColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_main");
            var attributeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attribute");

            // Only the first row is used, so if several accounts are marked main the rest are
            // ignored; an empty result returns null.
            if (cursor.moveToFirst()) {
                String key = cursor.isNull(keyColumnIndex) ? null : cursor.getString(keyColumnIndex);
                String email = cursor.isNull(emailColumnIndex) ? null : cursor.getString(emailColumnIndex);
                String displayName = cursor.isNull(displayNameColumnIndex) ? null : cursor.getString(displayNameColumnIndex);
                String tenantKey = cursor.isNull(tenantKeyColumnIndex) ? null : cursor.getString(tenantKeyColumnIndex);
                String profileImage = cursor.isNull(profileImageColumnIndex) ? null : cursor.getString(profileImageColumnIndex);
                // Any non-zero value means main; the adapters write 1 or 0.
                boolean isMain = cursor.getInt(isMainColumnIndex) != 0;

                String attribute;
                if (cursor.isNull(attributeColumnIndex)) {
                    attribute = null;
                } else {
                    attribute = cursor.getString(attributeColumnIndex);
                }

                // Parses the stored JSON text through MoshiHolder.moshi; a NULL column gives a
                // null attribute.
                JsonObject accountAttributeObject = attribute != null
                        ? MoshiHolder.moshi.fromJson(attribute, JsonObject.class)
                        : null;

                return new AccountDTO(key, email, displayName, tenantKey, profileImage, isMain, accountAttributeObject);
            } else {
                return null;
            }
        } finally {
            cursor.close();
            if (dbSpan != null) {
                dbSpan.finish();
            }
        }
    }

    /**
     * Releases the query only once this callable is finalized, because every Flow emission reuses
     * it.
     */
    @Override
    public void finalize() {
        statement.release();
    }
}
