/*
 * Binds a LocalPackageKlassTicketOrderDTO to an INSERT OR REPLACE into LocalPackageKlassOrder, the
 * write behind LocalPackageKlassOrderDao.upsert.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.storage.MoshiHolder;

import app.offline.dto.LocalPackageKlassTicketOrderDTO;

public final class LocalPackageKlassOrderInsertAdapter extends androidx.room.EntityInsertionAdapter {

    public LocalPackageKlassOrderInsertAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `LocalPackageKlassOrder` (`account_key`,`package_key`,`ticket_keys`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        LocalPackageKlassTicketOrderDTO entity = (LocalPackageKlassTicketOrderDTO) obj;
        if (entity.accountKey == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.accountKey);
        }
        if (entity.packageKey == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.packageKey);
        }
        // ticketKeys is always written as JSON text, never as NULL; checkNotNullExpressionValue
        // throws NullPointerException if toJson returns null. LocalPackageKlassOrderQueryCallable
        // decodes the same text back as a String array.
        List<String> ticketKeys = entity.ticketKeys;
        String _stringValue = MoshiHolder.moshi.toJson(ticketKeys);
        Intrinsics.checkNotNullExpressionValue(_stringValue, "toJson(...)");
        statement.bindString(3, _stringValue);
    }
}
