// Stand-in for the bundled player library's missing class EndContent.
package kr.co.tellalio.event.dao;

/**
 * App event sent once when a content ends or is left: total seconds watched and the last position.
 */
public class EndContent {
    public String user_id;
    public String content_id;
    public String url;
    public String playing_type;
    public String begin_date;
    public long play_time;
    public long sum_play_time;
    public long length;
    public long position;
    public String extra;

    @Override
    public String toString() {
        return "end_content";
    }
}
