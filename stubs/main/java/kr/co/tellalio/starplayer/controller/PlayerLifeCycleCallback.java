// Stand-in for the bundled player library's missing class PlayerLifeCycleCallback.
package kr.co.tellalio.starplayer.controller;

import kr.co.tellalio.starplayer.playtime.MediaPlayTime;

/**
 * What PlayerController and LivPlayerController report to the app.
 */
public interface PlayerLifeCycleCallback {
    void onMediaOpen();

    void onMediaBuffering(float percent);

    void onMediaPlaying();

    void onPlayerPause();

    void onPlayerStop();

    void onEndReached();

    void toDisconnectBeforeMaxLength(long maxLength);

    void onEncounteredError();

    void onPlayerError(int errorCode);

    void onPositionChanged(float percent, long position);

    void onUpdateTime(MediaPlayTime mediaPlayTime);

    void onAttachSurface();

    boolean onSectionEnd();

    void onPlayErrorToLicense();

    void onURLParseError();

    void onMultiConnect();

    void onBlockUID();

    void onBlockIP();

    void onBlockDevice();

    void onOtherScmsEroor(String message);

    void onPlayerEventCallback(String event, String errorCode, String message);
}
