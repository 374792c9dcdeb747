/*
 * Binds a LocalPackageTicketDTO to an INSERT OR REPLACE into LocalPackageTicket, so a conflicting
 * ticket is replaced instead of failing the insert. Parameters 1 to 4 follow the column order
 * package_key, package_title, package_thumbnail, account_key, and each null field is bound as SQL
 * NULL.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.offline.dto.LocalPackageTicketDTO;

public final class LocalPackageInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public LocalPackageInsertAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `LocalPackageTicket` (`package_key`,`package_title`,`package_thumbnail`,`account_key`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        var localPackageTicketDTO = (LocalPackageTicketDTO) o;
        var ticket = localPackageTicketDTO.packageKey;
        if (ticket == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, ticket);
        }
        // The DTO's title field fills the package_title column.
        var title = localPackageTicketDTO.title;
        if (title == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, title);
        }
        var thumbnail = localPackageTicketDTO.packageThumbnail;
        if (thumbnail == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, thumbnail);
        }
        // observeByKey filters on account_key, so a null here keeps the ticket out of every key
        // lookup.
        var accountKey = localPackageTicketDTO.accountKey;
        if (accountKey == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, accountKey);
        }
    }
}
