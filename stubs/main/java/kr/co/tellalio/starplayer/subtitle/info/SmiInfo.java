// Stand-in for the bundled player library's missing class SmiInfo.
package kr.co.tellalio.starplayer.subtitle.info;

/**
 * One SMI caption: its start in milliseconds, shifted by the sync offset, and its text (the
 * language is the list it sits in).
 */
public class SmiInfo {
    private final long mTime;
    private final String mText;
    private long mSync;

    public SmiInfo(long time, String language, String text) {
        mTime = time;
        mText = text;
    }

    public long getTime() {
        return mTime + mSync;
    }

    public String getText() {
        return mText;
    }

    public void setSync(long sync) {
        mSync = sync;
    }
}
