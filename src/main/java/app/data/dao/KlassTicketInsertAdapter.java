/*
 * Binds a LocalKlassTicketDTO to an INSERT OR REPLACE on LocalKlassTicket, covering all ten
 * columns in a fixed placeholder order.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.offline.dto.LocalKlassTicketDTO;

public final class KlassTicketInsertAdapter extends androidx.room.EntityInsertionAdapter {
    @Override
    public String createQuery() {
        // This column list fixes placeholder numbers 1 to 10 used in bind. Changing it means
        // renumbering every bind call below.
        return "INSERT OR REPLACE INTO `LocalKlassTicket` (`klass_id`,`klass_title`,`klass_thumbnail`,`klass_ticket_key`,`klass_ticket_state`,`klass_ticket_state_label`,`course_key`,`course_ticket_key`,`account_key`,`is_pass`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    public KlassTicketInsertAdapter(androidx.room.RoomDatabase databaseHandle) {
        super(databaseHandle);
    }

    @Override
    public void bind(SupportSQLiteStatement sqliteStatement, Object entity) {
        LocalKlassTicketDTO localKlassTicketDTO = (LocalKlassTicketDTO) entity;
        // klassId is a primitive long. Apart from is_pass, it is the only column that can never be
        // bound as NULL.
        sqliteStatement.bindLong(1, localKlassTicketDTO.klassId);
        String klassTitle = localKlassTicketDTO.klassTitle;
        if (klassTitle == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, klassTitle);
        }
        String klassThumbnail = localKlassTicketDTO.klassThumbnail;
        if (klassThumbnail == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, klassThumbnail);
        }
        String klassTicketKey = localKlassTicketDTO.klassTicketKey;
        if (klassTicketKey == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, klassTicketKey);
        }
        String klassTicketState = localKlassTicketDTO.klassTicketState;
        if (klassTicketState == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, klassTicketState);
        }
        String klassTicketStateLabel = localKlassTicketDTO.klassTicketStateLabel;
        if (klassTicketStateLabel == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, klassTicketStateLabel);
        }
        // The DTO's packageKey field is written to the course_key column, placeholder 7.
        String packageKey = localKlassTicketDTO.packageKey;
        if (packageKey == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, packageKey);
        }
        String courseTicketKey = localKlassTicketDTO.courseTicketKey;
        if (courseTicketKey == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindString(8, courseTicketKey);
        }
        // A null accountKey stores NULL, and the account query in KlassTicketDaoImpl can then
        // never select this row.
        String accountKey = localKlassTicketDTO.accountKey;
        if (accountKey == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindString(9, accountKey);
        }
        // The boolean is stored as 1 or 0. KlassTicketListQuery reads it back as getInt != 0, so
        // true becomes 1 and then true again.
        sqliteStatement.bindLong(10, (long) (localKlassTicketDTO.isPass ? 1 : 0));
    }
}
