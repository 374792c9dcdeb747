// Stand-in for the bundled player library's missing class WebVTTParser.
package kr.co.tellalio.starplayer.subtitle;

import java.io.File;

import kr.co.tellalio.starplayer.subtitle.info.WebVTTModule;

/**
 * Reads a WebVTT file into a WebVTTModule in the background (SubtitleLoader) and calls back when
 * it is ready.
 */
public class WebVTTParser {
    private final File mFile;
    private final ReadyCallBack mReadyCallBack;
    private final WebVTTModule mModule = new WebVTTModule();

    public interface ReadyCallBack {
        void onReady();
    }

    public WebVTTParser(File file, ReadyCallBack readyCallBack) {
        mFile = file;
        mReadyCallBack = readyCallBack;
    }

    public void init() {
        new SubtitleLoader(mFile, mModule, mReadyCallBack).execute();
    }
}
