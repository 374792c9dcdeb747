package app.data.dao;

import app.offline.dto.LocalKlassTicketDTO;

/**
 * Writes one class ticket. With INSERT OR REPLACE, a row that clashes on a unique or primary key
 * replaces the old row.
 */
public final class KlassTicketInsertAdapter extends y4.g_2 {
    @Override
    public String b() {
        return "INSERT OR REPLACE INTO `LocalKlassTicket` (`klass_id`,`klass_title`,`klass_thumbnail`,`klass_ticket_key`,`klass_ticket_state`,`klass_ticket_state_label`,`course_key`,`course_ticket_key`,`account_key`,`is_pass`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    public KlassTicketInsertAdapter(y4.n_2 databaseHandle) {
        super(databaseHandle);
    }

    @Override
    public void d(c5.f_2 sqliteStatement, Object entity) {
        LocalKlassTicketDTO localKlassTicketDTO = (LocalKlassTicketDTO) entity;
        // Indexes 1 to 10 follow the column list in b. klassId has no null branch.
        sqliteStatement.M(1, localKlassTicketDTO.klassId);
        String klassTitle = localKlassTicketDTO.klassTitle;
        if (klassTitle == null) {
            sqliteStatement.h0(2);
        } else {
            sqliteStatement.t(2, klassTitle);
        }
        String klassThumbnail = localKlassTicketDTO.klassThumbnail;
        if (klassThumbnail == null) {
            sqliteStatement.h0(3);
        } else {
            sqliteStatement.t(3, klassThumbnail);
        }
        String klassTicketKey = localKlassTicketDTO.klassTicketKey;
        if (klassTicketKey == null) {
            sqliteStatement.h0(4);
        } else {
            sqliteStatement.t(4, klassTicketKey);
        }
        String klassTicketState = localKlassTicketDTO.klassTicketState;
        if (klassTicketState == null) {
            sqliteStatement.h0(5);
        } else {
            sqliteStatement.t(5, klassTicketState);
        }
        String klassTicketStateLabel = localKlassTicketDTO.klassTicketStateLabel;
        if (klassTicketStateLabel == null) {
            sqliteStatement.h0(6);
        } else {
            sqliteStatement.t(6, klassTicketStateLabel);
        }
        // packageKey is written to course_key. KlassTicketListQuery reads course_key back into the
        // same constructor position.
        String packageKey = localKlassTicketDTO.packageKey;
        if (packageKey == null) {
            sqliteStatement.h0(7);
        } else {
            sqliteStatement.t(7, packageKey);
        }
        String galsaNoKey = localKlassTicketDTO.galsaNoKey;
        if (galsaNoKey == null) {
            sqliteStatement.h0(8);
        } else {
            sqliteStatement.t(8, galsaNoKey);
        }
        String accountKey = localKlassTicketDTO.accountKey;
        if (accountKey == null) {
            sqliteStatement.h0(9);
        } else {
            sqliteStatement.t(9, accountKey);
        }
        // The boolean is stored as 1 or 0. KlassTicketListQuery reads any non-zero value as true.
        sqliteStatement.M(10, (long) (localKlassTicketDTO.isPass ? 1 : 0));
    }
}
