// Stand-in for the bundled player library's missing class PlayingContent.
package kr.co.tellalio.event.dao;

/**
 * App event for a stretch of playing: seconds watched in it (and in total), at which rate, where.
 */
public class PlayingContent {
    public String user_id;
    public String content_id;
    public String url;
    public String playing_type;
    public String begin_date;
    public long play_time;
    public long latest_play_time;
    public float play_ratio;
    public long length;
    public long position;
    public String extra;

    @Override
    public String toString() {
        return "playing_content";
    }
}
