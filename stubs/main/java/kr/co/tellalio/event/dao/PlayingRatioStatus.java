// Stand-in for the bundled player library's missing class PlayingRatioStatus.
package kr.co.tellalio.event.dao;

/**
 * App event for a playback-rate change; only read back from stored missed events.
 */
public class PlayingRatioStatus {
    public String user_id;
    public String content_id;
    public float play_ratio;

    @Override
    public String toString() {
        return "playing_ratio_status";
    }
}
