package app.data.dao;

public final class KlassTicketStateUpdateQuery extends y4.r_2 {
    @Override
    public String b() {
        // Changes only the state and label. updateName binds them to 1 and 2 and the key to 3.
        return "UPDATE LocalKlassTicket SET klass_ticket_state = ?, klass_ticket_state_label = ? WHERE klass_ticket_key = ?";
    }

    public KlassTicketStateUpdateQuery(y4.n_2 databaseHandle) {
        super(databaseHandle);
    }
}
