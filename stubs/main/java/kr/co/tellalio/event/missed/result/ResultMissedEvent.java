// Stand-in for the bundled player library's missing class ResultMissedEvent.
package kr.co.tellalio.event.missed.result;

/**
 * One stored app event that could not be sent: its row id, event id and JSON body.
 */
public class ResultMissedEvent {
    private final int id;
    private final String eventid;
    private final String params;

    public ResultMissedEvent(int id, String eventid, String params) {
        this.id = id;
        this.eventid = eventid;
        this.params = params;
    }

    public int getId() {
        return id;
    }

    public String getEventid() {
        return eventid;
    }

    public String getParams() {
        return params;
    }
}
