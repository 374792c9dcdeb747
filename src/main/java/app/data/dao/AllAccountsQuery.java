/*
 * Reads every row of the bound query into a list of AccountDTOs and is the callable behind the
 * Flow returned by AccountDaoImpl.getAll. Each call opens a cursor on the DAO's database and maps
 * the seven columns of each row. In finally it closes the cursor and finishes any Sentry child
 * span, however the call ends. The bound query is kept across calls and released only in finalize,
 * so each rerun uses the same statement.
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AllAccountsQuery implements Callable<List<? extends AccountDTO>> {
    public final AccountDaoImpl dao;
    /**
     * Owned by this object: call() reads it but never releases it.
     */
    public final androidx.room.RoomSQLiteQuery statement;

    public AllAccountsQuery(AccountDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<? extends AccountDTO> call() {
        ISpan span = Sentry.getSpan();
        // The child span exists only when a span is already active on the current scope, so every
        // later use checks it for null.
        ISpan dbSpan = span != null ? span.startChild("db.sql.room", "com.melroren.qube.data.room.dao.AccountDAO") : null;

        Cursor cursor = DBUtil.query(dao.db, statement, false, null);

        try {
            var keyColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            var emailColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            var displayNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display_name");
            var tenantKeyColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tenant_key");
            var profileImageColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profile_image");
            var isMainColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_main");
            var attributeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attribute");

            // Presizes the list to the row count; an empty result gives an empty list, never null.
            var initialCapacity = cursor.getCount();
            var accountList = new ArrayList<AccountDTO>(initialCapacity);

            // Starting from before the first row, moveToNext visits each row exactly once.
            while(cursor.moveToNext()) {
                String key = cursor.isNull(keyColumnIndex) ? null : cursor.getString(keyColumnIndex);
                String email = cursor.isNull(emailColumnIndex) ? null : cursor.getString(emailColumnIndex);
                String displayName = cursor.isNull(displayNameColumnIndex) ? null : cursor.getString(displayNameColumnIndex);
                String tenantKey = cursor.isNull(tenantKeyColumnIndex) ? null : cursor.getString(tenantKeyColumnIndex);
                String profileImage = cursor.isNull(profileImageColumnIndex) ? null : cursor.getString(profileImageColumnIndex);
                boolean isMain = cursor.getInt(isMainColumnIndex) != 0;

                String attribute;
                if (cursor.isNull(attributeColumnIndex)) {
                    attribute = null;
                } else {
                    attribute = cursor.getString(attributeColumnIndex);
                }

                // A NULL attribute stays null; otherwise the JSON text is parsed into a JsonObject
                // through MoshiHolder.moshi.
                JsonObject accountAttributeObject = attribute != null
                        ? MoshiHolder.moshi.fromJson(attribute, JsonObject.class)
                        : null;

                var account = new AccountDTO(key, email, displayName, tenantKey, profileImage, isMain, accountAttributeObject);
                accountList.add(account);
            }

            return accountList;
        } finally {
            cursor.close();
            if (dbSpan != null) {
                dbSpan.finish();
            }
        }
    }

    /**
     * Releases the shared query when this callable is finalized rather than after each call,
     * because the Flow may run call() many times.
     */
    @Override
    public void finalize() {
        statement.release();
    }
}
