/*
 * Holds reusable SQL that sets a klass ticket's state and state label for one klass_ticket_key,
 * bound in that placeholder order.
 */
package app.data.dao;

public final class KlassTicketStateUpdateQuery extends androidx.room.SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "UPDATE LocalKlassTicket SET klass_ticket_state = ?, klass_ticket_state_label = ? WHERE klass_ticket_key = ?";
    }

    public KlassTicketStateUpdateQuery(androidx.room.RoomDatabase databaseHandle) {
        super(databaseHandle);
    }
}
