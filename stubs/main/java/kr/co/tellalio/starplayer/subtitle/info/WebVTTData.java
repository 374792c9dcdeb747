// Stand-in for the bundled player library's missing class WebVTTData.
package kr.co.tellalio.starplayer.subtitle.info;

/**
 * One WebVTT cue: start and end in milliseconds and its text.
 */
public class WebVTTData {
    public final Long startTime;
    public final Long endTime;
    public final String text;

    public WebVTTData(Long startTime, Long endTime, String text) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.text = text;
    }
}
