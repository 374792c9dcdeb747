// Stand-in for the bundled player library's missing class WebVTTModule.
package kr.co.tellalio.starplayer.subtitle.info;

import java.util.ArrayList;
import java.util.List;

/**
 * The cues SubtitleLoader reads from a WebVTT file; ready once the whole file is read.
 */
public class WebVTTModule {
    private final List<WebVTTData> mCues = new ArrayList<>();
    private volatile boolean mReady;

    public synchronized void addWebVTTData(WebVTTData data) {
        mCues.add(data);
    }

    public void setReady() {
        mReady = true;
    }
}
