// Stand-in for the bundled player library's missing class BeginContent.
package kr.co.tellalio.event.dao;

/**
 * App event sent when a content starts; date is the start time that later events repeat.
 */
public class BeginContent {
    public String user_id;
    public String content_id;
    public String url;
    public String playing_type;
    public String date;
    public String extra;

    /**
     * The event id, as stored for missed events and handed to onPlayerEventCallback.
     */
    @Override
    public String toString() {
        return "begin_content";
    }
}
