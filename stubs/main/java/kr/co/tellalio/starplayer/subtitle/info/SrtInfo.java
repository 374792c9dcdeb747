// Stand-in for the bundled player library's missing class SrtInfo.
package kr.co.tellalio.starplayer.subtitle.info;

/**
 * One SRT caption: start and end in milliseconds, shifted by the sync offset, and its text.
 */
public class SrtInfo {
    private final long mStartTime;
    private final long mEndTime;
    private final String mText;
    private long mSync;

    public SrtInfo(long startTime, long endTime, String text) {
        mStartTime = startTime;
        mEndTime = endTime;
        mText = text;
    }

    public long getStartTime() {
        return mStartTime + mSync;
    }

    public long getEndTime() {
        return mEndTime + mSync;
    }

    public String getText() {
        return mText;
    }

    public void setSync(long sync) {
        mSync = sync;
    }
}
