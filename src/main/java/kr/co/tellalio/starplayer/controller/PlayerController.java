/*
 * Coordinates one video player: it checks the license, loads and plays the content, tracks play
 * time and reports playback events to the host through PlayerLifeCycleCallback. loadMedia stores
 * the ContentInfo and runs checkLicense. The license handler then starts startloadContent, which
 * resolves the URL, applies the seek range, loads the media and creates a fresh
 * MediaEventController and MediaEventManager. Numeric player events arrive in
 * mMediaPlayerListener, which drives PlayTimeManager, the secure timer, the event reporters and
 * the host callback. Flags such as isOpen, isEnded, isSendEndContent and isBackgroudPlay carry
 * state between those events and the public control methods.
 */
package kr.co.tellalio.starplayer.controller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;

import kr.co.tellalio.crypto.CipherCtrl;
import kr.co.tellalio.event.LicenseManager;
import kr.co.tellalio.event.MediaEventManager;
import kr.co.tellalio.event.SCMSLogManager;
import kr.co.tellalio.event.api.ReceiveAPI;
import kr.co.tellalio.event.dao.AuthInfo;
import kr.co.tellalio.event.dao.BeginContent;
import kr.co.tellalio.event.dao.ContentInfo;
import kr.co.tellalio.event.dao.ResultData;
import kr.co.tellalio.event.util.EventUtil;
import kr.co.tellalio.libaxis.IAxisVout;
import kr.co.tellalio.libaxis.Media;
import kr.co.tellalio.libaxis.MediaPlayer;
import kr.co.tellalio.libaxis.media.MediaEvent;
import kr.co.tellalio.secure.SecureManager;
import kr.co.tellalio.starplayer.listener.ThumbnailSucListener;
import kr.co.tellalio.starplayer.manager.MediaInitManager;
import kr.co.tellalio.starplayer.manager.PlayerViewManager;
import kr.co.tellalio.starplayer.playtime.MediaPlayTime;
import kr.co.tellalio.starplayer.playtime.PlayTimeManager;
import kr.co.tellalio.starplayer.preferences.StarPlayerPreferences;
import kr.co.tellalio.starplayer.util.StarPlayerInstance;
import kr.co.tellalio.starplayer.view.StarPlayerView;

public class PlayerController implements IAxisVout.Callback, ReceiveAPI {

    /**
     * Public key name for an event URL setting; nothing in this class reads it.
     */
    public final static String KEY_APP_EVENT_URL = "event_url";
    /**
     * Public key name for an SCMS URL setting; nothing in this class reads it.
     */
    public final static String KEY_SCMS_URL = "scms_url";

    private final String LIB_VER = "1.0.32";

    /**
     * Stays null unless the four-argument setBlockCapture is called, so each timer call below is
     * null-guarded.
     */
    private SecureManager mSecureManager;

    /* 미디어 플레이어 매니저 */
    private MediaInitManager mMediaManager;

    private Context mContext;

    /* 활성화된 미디어 컨텐츠 정보 */
    private ContentInfo mContentInfo;

    /* 시스템 PlayerController 콜백 리스너 */
    private PlayerLifeCycleCallback mPlayerLifeCycleCallback;

    /* 플레이어 뷰 설정 클래스 */
    private PlayerViewManager mPlayerViewManager;

    /**
     * Handed to each MediaEventManager built in startloadContent, so setUserId only affects
     * content loaded after the call.
     */
    private String mUserId = "ANONYMOUS";

    /**
     * Range bounds are kept in milliseconds. With both at their default of 0, isSetSeekRange is
     * false because the end must be strictly greater than the begin.
     */
    private long mRangeBegin;
    private long mRangeEnd;

    /**
     * Preference key for the license string: the constructors and resetLicense write it, and the
     * license, URL and thumbnail code read it back through EventUtil.getProperty.
     */
    private final String KEY_LICENSE = "license";
    /**
     * Set by resetLicense when a different license replaces a stored one, so the next checkLicense
     * decodes it again instead of reusing mAuthInfo.
     */
    private boolean isResetLicense = false;

    /**
     * One-shot start time from loadMedia(ContentInfo, long); startloadContent passes it to
     * PlayTimeManager and then clears it.
     */
    private long mSavedPlayTime = 0;

    /* SCMS 이벤트 전송 관련 */
    private MediaEventManager mMediaEventManager;
    /**
     * Keeps the end-of-content report to one per load; it is cleared by event 258 and
     * startloadContent, and set by sendEndContent.
     */
    private boolean isSendEndContent = false;
    /**
     * Copied into each new MediaEventManager at load time, so setEventEnabled must be called
     * before loading to take effect.
     */
    private boolean isEventEnabled = true;

    /* SCMS 연결 */
    private MediaEventController mScmsEventController;

    /* 백그라운드 상태 플래그 */
    private boolean isBackgroudPlay = false;

    /* 미디어 오픈 플래그 */
    private boolean isOpen = false;

    /* Stop 상태 플래그 */
    private boolean isMediaStop = false;


    /**
     * 미디어 이벤트 리스너
     */
    private MediaPlayer.EventListener mMediaPlayerListener = new MediaPlayer.EventListener() {

        @Override
        public void onEvent(MediaPlayer.Event event) {
            // Events are told apart by bare type numbers. Each case below is described by what it
            // does, and any type not listed is ignored.
            switch (event.type) {
                // Reports the open to the host and sends a begin-content event. It also arms
                // isOpen so the next 260 event applies the start seek, and clears the end flags
                // for the new session.
                case 258:
                    if (mPlayerLifeCycleCallback != null)
                        mPlayerLifeCycleCallback.onMediaOpen();

                    if (mMediaEventManager != null)
                        mMediaEventManager.sendBeginContent("");

                    isOpen = true;
                    isEnded = false;
                    isSendEndContent = false;
                    break;
                case 259:
                    if (mPlayerLifeCycleCallback != null)
                        mPlayerLifeCycleCallback.onMediaBuffering(event.getBuffering());
                    break;

                // Starts the secure timer and the play-time counter. On the first occurrence after
                // an open it also seeks to the start point.
                case 260:

                    if (mSecureManager != null)
                        mSecureManager.startTimer();

                    // A set range beats a saved position. For example, with isMilles false and
                    // position 83, the seek goes to 83000 ms. Position is then zeroed and isOpen
                    // cleared, so later resumes do not seek again.
                    if (isOpen) {
                        if (isSetSeekRange()) {
                            seekToPosition(mRangeBegin);
                        } else if (mContentInfo.position > 0) {
                            long pos = 0;
                            if (mContentInfo.isMilles) {
                                pos = mContentInfo.position;
                            } else {
                                pos = mContentInfo.position * 1000;
                            }
                            seekToPosition(pos);
                            mContentInfo.position = 0;
                        }
                        isOpen = false;
                    }


                    mPlayTimeManager.go();

                    if (mPlayerLifeCycleCallback != null)
                        mPlayerLifeCycleCallback.onMediaPlaying();

                    if (mScmsEventController != null)
                        mScmsEventController.onMediaPlaying();

                    break;

                // Flushes the play time gathered so far as a playing-content event and resets the
                // counter before the time manager stops. The counter is left as is when no event
                // manager exists.
                case 261:
                    if (mMediaEventManager != null) {
                        mMediaEventManager.sendPlayingContent(mPlayTimeManager.getCurrentMediaPlayTime(),
                                mMediaManager.getLength(),
                                mMediaManager.getTime(), "");
                        mPlayTimeManager.resetValue();
                    }
                    mPlayTimeManager.stop();
                    if (mPlayerLifeCycleCallback != null) {
                        mPlayerLifeCycleCallback.onPlayerPause();
                    }

                    if (mScmsEventController != null) {
                        mScmsEventController.onMediaPause();
                    }

                    break;

                // Stops the secure timer and the time counter, then sends the end report.
                // sendEndContent drops it if it was already sent for this load.
                case 262:
                    if (mSecureManager != null)
                        mSecureManager.stopTimer();

                    if (mPlayTimeManager != null) {
                        mPlayTimeManager.mediaStop();
                        mPlayTimeManager.stop();
                    }

                    sendEndContent();
                    if (mPlayerLifeCycleCallback != null) {
                        mPlayerLifeCycleCallback.onPlayerStop();
                    }

                    if (mScmsEventController != null)
                        mScmsEventController.onMediaStop();

                    break;

                // Counts as a normal end only within 2000 ms of the length. For example, with
                // length 120000 and time 118500, 118000 <= 118500 fires onEndReached. At time
                // 90000 the host gets toDisconnectBeforeMaxLength instead.
                case 265:
                    mPlayTimeManager.mediaStop();
                    mPlayTimeManager.stop();

                    sendEndContent();

                    if (mMediaManager.getLength() - 2000 <= mMediaManager.getTime()) {
                        if (mPlayerLifeCycleCallback != null) {
                            mPlayerLifeCycleCallback.onEndReached();
                        }
                    } else {
                        if (mPlayerLifeCycleCallback != null) {
                            mPlayerLifeCycleCallback.toDisconnectBeforeMaxLength(mMediaManager.getLength());
                        }
                    }

                    if (mSecureManager != null)
                        mSecureManager.stopTimer();

                    break;

                // On this event the counters and the secure timer are stopped, but no end-content
                // report is sent here.
                case 266:
                    mPlayTimeManager.mediaStop();
                    mPlayTimeManager.stop();

                    if (mPlayerLifeCycleCallback != null) {
                        mPlayerLifeCycleCallback.onEncounteredError();
                    }

                    if (mSecureManager != null)
                        mSecureManager.stopTimer();

                    break;

                // Time updates go through mediaTimeChnage, which also enforces the end of the seek
                // range.
                case 267:
                    mediaTimeChnage();
                    break;

                case 268:
                    if (mPlayerLifeCycleCallback != null)
                        mPlayerLifeCycleCallback.onPositionChanged(event.getPositionChanged(), mMediaManager.getTime());
                    break;

                // Hands the raw event and the current time to PlayTimeManager.sendOldTime.
                case 512:
                    mPlayTimeManager.sendOldTime(event, mMediaManager.getTime());
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * 플레이어가 생성되고 난 후, 플레이하고자 하는 컨텐츠를 로딩할 때 호출한다.
     *
     * @param mContentInfo 보여주고 싶은 미디어 컨텐츠 정보 컨트롤 클래스
     */
    public void loadMedia(ContentInfo mContentInfo) {
        // Keeps any pending mSavedPlayTime from an earlier call, since only startloadContent
        // clears it.
        loadContent(mContentInfo);
    }

    /**
     * startTime is handed to PlayTimeManager.setContentUrl together with originUrl when the
     * content loads. It is used only once.
     */
    public void loadMedia(ContentInfo mContentInfo, long startTime) {
        mSavedPlayTime = startTime;
        loadContent(mContentInfo);
    }

    private void loadContent(ContentInfo mContentInfo) {
        // When the URL changes, the old session gets its end report first. When the same URL is
        // loaded again, playback is only paused before the reload.
        if (this.mContentInfo != null) {
            if (!this.mContentInfo.url.equals(mContentInfo.url)) {
                sendEndContent();
            } else {
                if (mMediaManager.isPlaying()) {
                    pause();
                }
            }
        }

        this.mContentInfo = mContentInfo;
        // Loading only continues through the license handler, so nothing plays before message 0 is
        // handled.
        checkLicense();
    }

    /**
     * 라이센스를 확인하고 결과를 핸들러로 전달한다.
     */
    private void checkLicense() {

        // The online check runs on every load, separately from the local decode below. Its
        // onFailed path locks the player no matter what the local result was.
        checkLicenseToOnline();

        String licenseKey = EventUtil.getProperty(KEY_LICENSE, mContext);
        // The decoded AuthInfo is cached across loads and decoded again only when none is cached
        // or resetLicense flagged a change. A missing or empty key yields error message 1.
        if (mAuthInfo == null || isResetLicense) {
            isResetLicense = false;

            if (licenseKey == null || licenseKey.isEmpty()) {
                mLicenseHadler.sendEmptyMessage(1);
                return;
            }

            /* 라이센스 디코딩 */
            mAuthInfo = LicenseController.getLicenseData(licenseKey, mContext);

            if (mAuthInfo == null) { // 라이센스가 없는 경우 에러 콜백 리턴
                mLicenseHadler.sendEmptyMessage(1);
                return;
            } else {
                // The SCMS log URL comes from the decoded license before playback is allowed to
                // start.
                SCMSLogManager.getInstance().setScmsUrl(mAuthInfo.getUrlScms());
                mLicenseHadler.sendEmptyMessage(0);
            }

        } else {
            mLicenseHadler.sendEmptyMessage(0);
        }
    }

    private void checkLicenseToOnline() {
        String licenseKey = EventUtil.getProperty(KEY_LICENSE, mContext);
        // The success callback is empty on purpose: only failure changes state, by locking
        // playback.
        LicenseController licenseController = new LicenseController(licenseKey, new LicenseManager.LicenseCertifyListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed() {
                playerDisableLicenseError();
            }
        }, mContext);
        licenseController.checkedLicense();
    }

    /**
     * 라이센스를 확인하기 위한 핸들러
     */
    private Handler mLicenseHadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                startloadContent(isHwAcc);
            } else {
                playerDisableLicenseError();
            }

        }
    };

    /**
     * 재생 권한이 없을 경우
     */
    private void playerDisableLicenseError() {
        // Records the license as disabled in preferences, stops active playback and locks the
        // player. startloadContent unlocks it on the next successful license check.
        StarPlayerPreferences.setLicenseEnabled(mContext, false);

        if (mMediaManager.isPlaying())
            mMediaManager.stop();

        mMediaManager.setPlayLock(true);

        mPlayerLifeCycleCallback.onPlayErrorToLicense();
    }

    /**
     * 재생 시간 주기 리스너
     */
    private PlayTimeManager.PlayTimeCycleListener mPlayTimeCycleListener = new PlayTimeManager.PlayTimeCycleListener() {
        @Override
        public void onGo() {

        }

        @Override
        public void onStop() {

        }

        // Rate changes and periodic send ticks both report the current play time as a
        // playing-content event, using the player's length and current time.
        @Override
        public void onRateChanged(MediaPlayTime mMediaPlayTime) {
            if (mMediaEventManager != null) {
                mMediaEventManager.sendPlayingContent(mMediaPlayTime,
                        mMediaManager.getLength(),
                        mMediaManager.getTime(), "");
            }
        }

        @Override
        public void onUpdateTime(MediaPlayTime mMediaPlayTime) {
            // Forwards every time tick to the host without a null check, so a callback must be
            // supplied.
            mPlayerLifeCycleCallback.onUpdateTime(mMediaPlayTime);
        }

        @Override
        public void onSendEvent(MediaPlayTime mMediaPlayTime) {
            if (mMediaEventManager != null) {
                mMediaEventManager.sendPlayingContent(mMediaPlayTime,
                        mMediaManager.getLength(),
                        mMediaManager.getTime(), "");
            }
        }
    };

    /**
     * PlayerController 기본 객체 생성자
     *
     * @param mPlayerVIew               어플리케이션 GUI 컨트롤에 정의된 뷰, 해당 뷰에 플레이어 엔진이 붙게 된다.
     * @param mContext                  어플리케이션 컨텍스트
     * @param mPlayerLifeCycleCallback 생성된 이후 컨트럴을 위한 콜백 리스너
     */
    public PlayerController(StarPlayerView mPlayerVIew, Context mContext,
                            PlayerLifeCycleCallback mPlayerLifeCycleCallback) {
        // The view must already hold its SurfaceView, because the holder callback is registered
        // here before any media is loaded.
        this.mContext = mContext;
        mSurfaceView = mPlayerVIew.getSurfaceView();
        this.mPlayerView = mPlayerVIew;

        mPlayerViewManager = new PlayerViewManager(mPlayerVIew);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(mSurfaceCallback);

        // The media manager and its event listener are set up before PlayTimeManager. This works
        // because the listener fields are initialized before the constructor body runs.
        initMediaManager();

        mPlayTimeManager = new PlayTimeManager(mPlayTimeCycleListener);
        this.mPlayerLifeCycleCallback = mPlayerLifeCycleCallback;

        // Overwrites any stored license with an empty string, so this constructor needs
        // resetLicense before loading or checkLicense will report a license error.
        StarPlayerPreferences.setStringValue(this.mContext, KEY_LICENSE, "");

    }

    /**
     * PlayerController 기본 객체 생성자
     *
     * @param mPlayerVIew               어플리케이션 GUI 컨트롤에 정의된 뷰, 해당 뷰에 플레이어 엔진이 붙게 된다.
     * @param mContext                  어플리케이션 컨텍스트
     * @param mPlayerLifeCycleCallback 생성된 이후 컨트럴을 위한 콜백 리스너
     */
    public PlayerController(StarPlayerView mPlayerVIew, Context mContext,
                            PlayerLifeCycleCallback mPlayerLifeCycleCallback, int seekInterval) {
        this.mContext = mContext;
        mSurfaceView = mPlayerVIew.getSurfaceView();
        this.mPlayerView = mPlayerVIew;

        mPlayerViewManager = new PlayerViewManager(mPlayerVIew);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(mSurfaceCallback);

        initMediaManager();

        // Same as the first constructor, except seekInterval is handed to PlayTimeManager.
        mPlayTimeManager = new PlayTimeManager(mPlayTimeCycleListener, seekInterval);
        this.mPlayerLifeCycleCallback = mPlayerLifeCycleCallback;

        StarPlayerPreferences.setStringValue(this.mContext, KEY_LICENSE, "");

    }

    /**
     * PlayerController 기본 객체 생성자
     *
     * @param mPlayerVIew               어플리케이션 GUI 컨트롤에 정의된 뷰, 해당 뷰에 플레이어 엔진이 붙게 된다.
     * @param mContext                  어플리케이션 컨텍스트
     * @param mPlayerLifeCycleCallback 생성된 이후 컨트럴을 위한 콜백 리스너
     */
    public PlayerController(StarPlayerView mPlayerVIew, Context mContext,
                            PlayerLifeCycleCallback mPlayerLifeCycleCallback, String license) {

        this.mContext = mContext;
        mSurfaceView = mPlayerVIew.getSurfaceView();
        this.mPlayerView = mPlayerVIew;

        mPlayerViewManager = new PlayerViewManager(mPlayerVIew);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(mSurfaceCallback);

        initMediaManager();

        mPlayTimeManager = new PlayTimeManager(mPlayTimeCycleListener);
        this.mPlayerLifeCycleCallback = mPlayerLifeCycleCallback;

        // Stores the given license so that checkLicense and URL decryption can read it.
        StarPlayerPreferences.setStringValue(this.mContext, KEY_LICENSE, license);

    }

    /**
     * PlayerController 기본 객체 생성자
     *
     * @param mPlayerVIew               어플리케이션 GUI 컨트롤에 정의된 뷰, 해당 뷰에 플레이어 엔진이 붙게 된다.
     * @param mContext                  어플리케이션 컨텍스트
     * @param mPlayerLifeCycleCallback 생성된 이후 컨트럴을 위한 콜백 리스너
     */
    public PlayerController(StarPlayerView mPlayerVIew, Context mContext,
                            PlayerLifeCycleCallback mPlayerLifeCycleCallback, String license, int seekInterval) {

        this.mContext = mContext;
        mSurfaceView = mPlayerVIew.getSurfaceView();
        this.mPlayerView = mPlayerVIew;

        mPlayerViewManager = new PlayerViewManager(mPlayerVIew);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(mSurfaceCallback);

        initMediaManager();

        mPlayTimeManager = new PlayTimeManager(mPlayTimeCycleListener, seekInterval);
        this.mPlayerLifeCycleCallback = mPlayerLifeCycleCallback;

        // Combines an explicit license with a custom seekInterval for PlayTimeManager.
        StarPlayerPreferences.setStringValue(this.mContext, KEY_LICENSE, license);

    }

    /**
     * Surface 콜백 리스너
     */
    private Surface mSurface = null;
    /**
     * Tracks the current Surface so views are attached only when a new Surface appears. Clearing
     * it on destroy makes the next creation attach again.
     */
    private final SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mMediaManager != null) {
                Surface surface = holder.getSurface();
                if (mSurface != surface) {
                    mSurface = surface;
                    attachVideoView();
                    mPlayerLifeCycleCallback.onAttachSurface();
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mMediaManager != null) {
                mSurface = null;
            }
        }
    };

    private SurfaceHolder mSurfaceHolder;
    private SurfaceView mSurfaceView;
    private StarPlayerView mPlayerView;

    /**
     * 비디오 뷰 부착
     */
    private void attachVideoView() {
        // The view is attached and this controller registered as vout callback only when nothing
        // is attached yet. Repeated calls therefore add no duplicate callbacks.
        final IAxisVout axisVout = mMediaManager.getAxisVout();
        if (!axisVout.areViewsAttached()) {
            axisVout.setVideoView(mSurfaceView);
            axisVout.addCallback(this);
            axisVout.attachViews();
        }
    }

    @Override
    public void onHardwareAccelerationError(IAxisVout vout) {
        // Reloads with hardware acceleration off, resuming at the current time in the content's
        // own units. For example, 83500 ms becomes position 83 when isMilles is false. It is
        // skipped after an end or while in background. isHwAcc stays false for later loads.
        if (mMediaManager != null && !isEnded && !isBackgroudPlay) {
            long currentPlayTime = getTime();
            mContentInfo.position = mContentInfo.isMilles ? currentPlayTime : currentPlayTime / 1000;
            startloadContent(false);
        }
    }

    @Override
    public void onNewLayout(IAxisVout vout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
        mPlayerViewManager.onNewLayout(vout, width, height, visibleWidth, visibleHeight, sarNum, sarDen);
    }

    @Override
    public void onSurfacesCreated(IAxisVout vout) {

    }

    @Override
    public void onSurfacesDestroyed(IAxisVout vout) {
    }

    /**
     * 재생 시간 변경 시 재생 시간을 갱신하고 구간 끝에 도달했는지 확인한다.
     */
    private void mediaTimeChnage() {

        // The time manager is updated before the range check, so the last tick inside the range is
        // still counted.
        mPlayTimeManager.mediaTimeChanged(mMediaManager.getTime());

        if (isSetSeekRange()) {
            long time = mMediaManager.getTime();
            if (mRangeEnd <= time) {
                // The host's onSectionEnd is only asked when auto repeat is set. A true answer
                // loops back to mRangeBegin, and otherwise playback ends as a close with
                // stop(true).
                if (mContentInfo.isAutoRangeRepeat && mPlayerLifeCycleCallback.onSectionEnd()) {
                    seekToPosition(mRangeBegin);
                } else {
                    stop(true);
                }
            }
        }

    }

    /* 라이브러리 버전 정보를 리턴한다. */
    public String getLibVer() {
        return LIB_VER;
    }

    /**
     * set Platform User Id
     *
     * @param pUserId 시스템 유저아이디를 설정한다 미설정시 기본 값은 ANONYMOUS 이다.
     */
    public void setUserId(String pUserId) {
        // Also pushed to the shared SCMSLogManager singleton, not just kept for this controller.
        this.mUserId = pUserId;
        SCMSLogManager.getInstance().setUserId(mUserId);
    }

    /**
     * Play 함수
     */
    public boolean play() {
        // After a release the media is reloaded from the saved time in content units, going
        // through the license check again. true is returned at once, before playback actually
        // starts.
        if (mMediaManager.isRelease()) {
            mContentInfo.position = mContentInfo.isMilles ? mMediaManager.getTime() : mMediaManager.getTime() / 1000;
            loadMedia(mContentInfo);
            return true;
        }
        return mMediaManager.play();
    }

    /**
     * Pause 함수
     */
    public void pause() {
        mMediaManager.pause();
    }

    /**
     * 플레이를 강제로 종료할 때 사용 (비 정상 종료)
     *
     * @param pIsClose - 재생 상태 종료 플래그
     */
    public void stop(boolean pIsClose) {

        // With pIsClose true, the end report is sent and the SCMS controller is stopped and
        // dropped. With false, only the counters, views and player are stopped.
        isEnded = pIsClose;

        if (mPlayTimeManager != null)
            mPlayTimeManager.stop();

        if (pIsClose) {
            sendEndContent();

            if (mScmsEventController != null) {
                mScmsEventController.onMediaStop();
                mScmsEventController = null;
            }

        }

        // Detaching the vout and removing the holder callback means later surface creation no
        // longer calls attachVideoView. onForegroundPlay attaches directly instead.
        mMediaManager.getAxisVout().removeCallback(this);
        mMediaManager.getAxisVout().detachViews();

        mSurfaceHolder.removeCallback(mSurfaceCallback);

        if (mMediaManager.isPlaying()) {
            mMediaManager.stop();
        }

        if (mSecureManager != null) {
            mSecureManager.stopTimer();
        }

    }

    /**
     * 현재 미디어 재생 시간을 리턴힌다.
     *
     * @return 미디어 재생 시간
     */
    public long getTime() {
        return mMediaManager.getTime();
    }

    /* 미디어 볼륨값 설정 */
    public void setVolume(int pVolumeValue) {
        mMediaManager.setVolume(pVolumeValue);
    }

    private MediaEventController.EventBridge mEventBridge = new MediaEventController.EventBridge() {
        @Override
        public void onSCMSConnected() {
            // Once connected, SCMS is asked to open with the media length in milliseconds.
            mScmsEventController.requestScmsOpen(mMediaManager.getLength());
        }

        @Override
        public void onSCMSDisconnected() {

        }

        @Override
        public void onSCMSnotallow(String errorMsg) {

            // On refusal the SCMS controller is stopped and dropped first. Known error strings
            // then map to their own callbacks, and any other string goes to onOtherScmsEroor.
            if (mScmsEventController != null) {
                mScmsEventController.onMediaStop();
                mScmsEventController = null;
            }

            if ("MultipleConnections".equals(errorMsg)) {
                mPlayerLifeCycleCallback.onMultiConnect();
            } else if ("BlockedUID".equals(errorMsg)) {
                mPlayerLifeCycleCallback.onBlockUID();
            } else if ("BlockedIP".equals(errorMsg)) {
                mPlayerLifeCycleCallback.onBlockIP();
            } else if ("BlockedDevice".equals(errorMsg)) {
                mPlayerLifeCycleCallback.onBlockDevice();
            } else {
                mPlayerLifeCycleCallback.onOtherScmsEroor(errorMsg);
            }

        }
    };

    /**
     * 화면 캡처를 차단한다.
     */
    public void setBlockCapture(Activity pActivity, Window win) {
        // FLAG_SECURE makes Android block screenshots and show the window as secure on non-secure
        // displays.
        win.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * 화면 캡처 차단 여부를 설정하고 보안 매니저를 생성한다.
     */
    public void setBlockCapture(Activity pActivity, Window win, SecureManager.ISecureCallBack mCallback, boolean isIgnor) {
        // The flag is set only when isIgnor is true. A SecureManager is created in every case, and
        // its timer then follows the start and stop events.
        if (isIgnor) {
            win.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        mSecureManager = new SecureManager(mContext, mCallback);
    }

    /**
     * 미디어 length 를 획득한다.
     *
     * @return 미디어 (밀리세컨)
     */
    public long getLength() {
        if (mMediaManager == null) {
            return 0;
        }

        return mMediaManager.getLength();
    }

    /**
     * 미디어 max length를 획득한다.
     *
     * @return 미디어 얻을 수 있는 max 길이 (밀리세컨)
     */
    public long getMaxDuration() {
        if (mMediaManager == null) {
            return 0;
        }
        return mMediaManager.getDuration();
    }

    /**
     * 미디어의 현재 재생 위치를 리턴한다.
     *
     * @return 현재 재생 위치
     */
    private long getCurrentPosition() {
        if (mMediaManager == null) {
            return 0;
        }

        // Returns whole seconds. sendEndContent reports this value together with the length in
        // milliseconds.
        return mMediaManager.getTime() / 1000;
    }

    /**
     * 미디어의 length를 리턴한다.
     *
     * @return 미디어 length
     */
    private long getContentDuration() {
        if (mMediaManager == null) {
            return 0;
        }
        // Length in whole seconds by integer division, for example 125900 ms gives 125.
        return mMediaManager.getLength() / 1000;
    }

    /**
     * 특정 포지션으로 강제 이동시킬 해당 함수를 호출한다.
     *
     * @param pPosition 이동할 포지션 값 (단위 밀리세컨)
     */
    public boolean seekToPosition(long pPosition) {

        boolean isFin = false;
        // No seek happens while the length is unknown (0 or less). A target in the last 5 seconds
        // restarts from 0 and returns false.
        long tailLength = mMediaManager.getLength();
        if (tailLength > 0) {

            if (isFinishLength(pPosition, tailLength)) {
                isFin = true;
                pPosition = 0;
            }

            mMediaManager.seekToPosition(pPosition, mMediaManager.getLength());

            return !isFin;
        }
        return false;
    }

    public boolean seekPosition(int pPosition) {
        // Converts seconds to milliseconds. The long overload is chosen because long is more
        // specific than float.
        return seekToPosition(pPosition * 1000);
    }

    /**
     * 끝 경계값을 넘어가는지 체크한다.
     *
     * @param pTime   이동 시간
     * @param pLength 미디어 Length
     * @return 경계 bool값
     */
    private boolean isFinishLength(long pTime, long pLength) {

        // For example, with length 60000 the limit is 55000: 57000 counts as past the end, while
        // 55000 and 0 do not.
        long finishTime = pLength - 5000;

        if (pTime > 0 && pTime > finishTime) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 해당 구간만큼 seek 이동을 시작한다.
     */
    public void seekRight(long puSeek) {
        // Relative seek forward by puSeek; its units are those of MediaInitManager.seek.
        mMediaManager.seek(puSeek, MediaInitManager.DIRECT_RIGHT);
    }

    /**
     * 해당 구간만큼 seek 이동을 시작한다.
     */
    public void seekLeft(long puSeek) {
        mMediaManager.seek(puSeek, MediaInitManager.DIRECT_LEFT);
    }

    /**
     * 미디어 재생 속도 변경시 사용한다.
     *
     * @param pRate 재생 속도
     */
    public boolean setRate(float pRate) {

        // Both bounds are inclusive. With the defaults, 0.6 and 2.0 are accepted and 2.1 returns
        // false with nothing changed.
        if (pRate < mMinRate || pRate > mMaxRate) {
            return false;
        }

        // The time manager gets the rate first so its accounting matches the player's new speed.
        mPlayTimeManager.setRate(pRate);

        mMediaManager.setRate(pRate);

        return true;
    }

    /**
     * 미디어가 play 상태인지 가져온다.
     *
     * @return 현재 플레이 상태
     */
    public boolean isPlaying() {
        return mMediaManager.isPlaying();
    }

    /**
     * View_Aspect Type 설정
     *
     * @param pType aspect_type
     */
    public void setAspect(int pType) {
        mPlayerViewManager.setAspect(pType);
        // The surface layout is recomputed at once against the current vout so the new aspect
        // shows without waiting for a new layout event.
        mPlayerViewManager.changeSurfaceLayout(mMediaManager.getAxisVout());
    }

    /**
     * 해당 url 사용자 지정 referer value 적용
     *
     * @param pReferer URL referer
     */
    public void setReferer(String pReferer) {
        // Stored in shared preferences under a fixed key, so the value outlives this controller.
        StarPlayerPreferences.setStringValue(mContext, "mediaguard.referer", pReferer);
    }

    /* 최대 재생속도 설정 */
    private float mMaxRate = 2.0f;
    private float mMinRate = 0.6f;

    public boolean setMaxRate(float pRate) {

        // The maximum can only go up and must stay above the minimum. With max 2.0, 1.5 is
        // rejected and 3.0 accepted.
        if (mMaxRate > pRate) {
            return false;
        } else if (pRate <= mMinRate) {
            return false;
        }

        mMaxRate = pRate;
        return true;
    }

    /* 종료 플래그 */
    private boolean isEnded = false;

    /**
     * 미디어 플레이어와 라이브러리를 해제한다.
     */
    public void mediaPlayerRelease() {
        // Releases the player and then the shared library instance via StarPlayerInstance. release
        // only frees the media object, and play then reloads.
        mMediaManager.mediaPlayerRelease();
        StarPlayerInstance.releaseLibAxis();
    }

    /**
     * 미디어 객체를 해제한다.
     */
    public void release() {
        mMediaManager.release();
    }

    /**
     * 미디어 플레이어 및 객체를 초기화 한다.
     */
    private void initMediaManager() {
        // Background mode is reset whenever a new media manager is built.
        isBackgroudPlay = false;
        mMediaManager = new MediaInitManager(mContext);
        mMediaManager.setEventListener(mMediaPlayerListener);
    }

    /**
     * 미디어 시작 위치와 끝 위치를 설정한다.
     *
     * @param pStart 시작 위치
     * @param pEnd   끝 위치
     */
    public void setRangeValue(long pStart, long pEnd) {
        // Takes seconds: setRangeValue(10, 20) gives a range of 10000 to 20000 ms.
        mRangeBegin = pStart * 1000;
        mRangeEnd = pEnd * 1000;

    }

    public void setRangeValueForMillies(long pStart, long pEnd) {
        mRangeBegin = pStart;
        mRangeEnd = pEnd;
    }

    public boolean isSetSeekRange() {
        // Requires a non-negative begin and an end strictly after it. For example, (0, 0) and
        // (5000, 5000) mean no range.
        if (mRangeBegin >= 0 && mRangeEnd > mRangeBegin) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * SCMS 사용 여부를 설정한다.
     *
     * @param pIsEnabled SCMS 사용 및 미사용 여부
     */
    public void setEventEnabled(boolean pIsEnabled) {
        isEventEnabled = pIsEnabled;
    }

    /**
     * Stop 시 재생 정보를 전송한다.
     */
    private void sendEndContent() {
        if (mMediaEventManager == null) {
            return;
        }

        if (!isSendEndContent) {
            isSendEndContent = true;

            // The length is sent in milliseconds and the position in seconds, together with the
            // accumulated play time.
            mMediaEventManager.sendEndContent(mMediaManager.getLength(), getCurrentPosition(),
                    mPlayTimeManager.getCurrentMediaPlayTime(), "");

        }

    }

    private boolean isHwAcc = true;

    /**
     * 미디어 로딩 시작
     *
     * @param isHwAcc 하드웨어 가속 사용 여부
     */
    private void startloadContent(boolean isHwAcc) {

        isEnded = false;
        isSendEndContent = false;

        // The choice is kept so later loads through the license handler reuse it, including the
        // software fallback.
        this.isHwAcc = isHwAcc;

        mMediaManager.setPlayLock(false);

        // keepScreenOn is posted to the main Looper, since Android views must be touched on the UI
        // thread.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mSurfaceView.setKeepScreenOn(true);
            }
        });

        Uri mURL = null;

        // Encoded URLs are decrypted with the stored license key. A failed decrypt or parse leaves
        // mURL null, which ends the load with onURLParseError.
        if (mContentInfo.isUrlEncode) {
            String licenseKey = EventUtil.getProperty(KEY_LICENSE, mContext);
            if (CipherCtrl.getDecryptedString(mContentInfo.url, licenseKey) != null) {
                mURL = Uri.parse(CipherCtrl.getDecryptedString(mContentInfo.url, licenseKey));
            }
        } else {
            mURL = Uri.parse(mContentInfo.url);
        }

        if (mURL == null) {
            mPlayerLifeCycleCallback.onURLParseError();
            return;
        }

        // The range follows the content's units, so begin and end are read as milliseconds or
        // seconds according to isMilles.
        if (mContentInfo.isMilles) {
            setRangeValueForMillies(mContentInfo.begin, mContentInfo.end);
        } else {
            setRangeValue(mContentInfo.begin, mContentInfo.end);
        }

        mPlayTimeManager.setContentId(mContentInfo.content_id);
        mPlayTimeManager.setContentUrl(mContentInfo.originUrl, mSavedPlayTime);

        // Cleared after use so a later loadMedia without a start time does not reuse it.
        if (mSavedPlayTime > 0) {
            mSavedPlayTime = 0;
        }

        // The token overload is used only when the content has a token. Both paths pass an empty
        // media event listener.
        if (mContentInfo.token == null) {
            mMediaManager.loadMedia(mURL, 0, "", mContentInfo.spk_id, new Media.EventListener() {
                @Override
                public void onEvent(MediaEvent event) {

                }
            }, isHwAcc);
        } else {
            mMediaManager.loadMedia(mURL, 0, "", mContentInfo.spk_id, new Media.EventListener() {
                @Override
                public void onEvent(MediaEvent event) {
                }
            }, mContentInfo.token, isHwAcc);
        }

        // Fresh reporters are built for each load, using the current user id, the cached AuthInfo
        // and the events switch.
        mScmsEventController = new MediaEventController(mContentInfo.originUrl, mEventBridge);
        mMediaEventManager = new MediaEventManager(mContext, this,
                mUserId, mContentInfo.content_id, mContentInfo.url, mContentInfo.playingType, mAuthInfo);
        mMediaEventManager.setEnabled(isEventEnabled);

    }

    private PlayTimeManager mPlayTimeManager;

    /**
     * 현재 볼륨 값을 리턴한다.
     *
     * @return volume Size
     */
    public int getVolume() {
        return mMediaManager.getVolume();
    }

    /**
     * Background Play 전환
     */
    public void onBaockgroundPlay() {
        // The flag stops the hardware-error handler from reloading while the views are detached.
        isBackgroudPlay = true;
        mMediaManager.getAxisVout().removeCallback(this);
        mMediaManager.getAxisVout().detachViews();
    }

    /**
     * Foreground Play 전환
     */
    public void onForegroundPlay() {

        // Views are reattached directly because the holder callback may already be removed. The
        // content is then reloaded from the current time through the usual license path.
        isBackgroudPlay = false;
        final IAxisVout axisVout = mMediaManager.getAxisVout();
        axisVout.setVideoView(mSurfaceView);
        axisVout.attachViews();
        long currentPlayTime = getTime();
        mContentInfo.position = mContentInfo.isMilles ? currentPlayTime : currentPlayTime / 1000;
        loadMedia(mContentInfo);
    }

    /**
     * Runs on a new thread, so both onSuccess and onURLParseError are called off the UI thread.
     * The license key is read with the controller's context, while extraction uses the given
     * context.
     */
    public void createThumbnail(final ContentInfo contentInfo, final ThumbnailSucListener thumbnailSucListener, final long pos, final Context mContext) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri mURL = null;

                if (contentInfo.isUrlEncode) {
                    String licenseKey = EventUtil.getProperty(KEY_LICENSE, PlayerController.this.mContext);
                    if (CipherCtrl.getDecryptedString(contentInfo.url, licenseKey) != null) {
                        mURL = Uri.parse(CipherCtrl.getDecryptedString(contentInfo.url, licenseKey));
                    }
                } else {
                    mURL = Uri.parse(contentInfo.url);
                }

                if (mURL == null) {
                    mPlayerLifeCycleCallback.onURLParseError();
                    return;
                }

                // pos becomes a fraction of the current length: 30000 of 120000 gives 0.25. Any
                // fraction above 1 falls back to 0.
                float posConv = (float) ((double) pos / (double) mMediaManager.getLength());
                float convertPos = 0;

                if (posConv > 1)
                    convertPos = 0;
                else
                    convertPos = posConv;

                byte[] thumbnail = mMediaManager.extractThumbnail(convertPos, mContext, mURL, contentInfo.spk_id);
                thumbnailSucListener.onSuccess(thumbnail);

            }
        }).start();

    }

    public void secureEventReConnect() {
        // Lets the host resume SCMS reporting by calling onMediaPlaying on the existing
        // controller, if one is still held.
        if (mScmsEventController != null)
            mScmsEventController.onMediaPlaying();
    }

    @Override
    public <T> void successRestAPI(T object, T result) {
        if (object == null || result == null)
            return;
        // result is assumed to be a ResultData. A begin-content call whose error code is "0"
        // stores its date on the event manager.
        ResultData mResult = (ResultData) result;

        if (object instanceof BeginContent) {
            BeginContent mObj = (BeginContent) object;
            if ("0".equals(mResult.errorCode)) {
                if (mMediaEventManager != null) {
                    mMediaEventManager.setBeginContentDate(mObj.date);
                }
            }

        }

        // Every result with a non-null error code reaches the host, keyed by the request object's
        // toString.
        if (mResult.errorCode != null) {
            mPlayerLifeCycleCallback.onPlayerEventCallback(object.toString(), mResult.errorCode, mResult.message);
        }
    }

    @Override
    public <T> void failRestAPI(T object, String code) {
        if (mPlayerLifeCycleCallback != null) {
            // Failures are reported with error code "-1" and the failure code as the message.
            mPlayerLifeCycleCallback.onPlayerEventCallback(object.toString(), "-1", code);
        }
    }

    public void resetLicense(String pLicense) {
        String licenseKey = EventUtil.getProperty(KEY_LICENSE, mContext);
        // A reset is only flagged when a non-empty stored license differs from the new one. The
        // new value is stored in every case.
        if (!licenseKey.isEmpty()) {
            if (!licenseKey.equals(pLicense)) {
                this.isResetLicense = true;
            }
        }
        StarPlayerPreferences.setStringValue(mContext, KEY_LICENSE, pLicense);
    }

    public void resetAccPlayTime() {
        if (mPlayTimeManager != null)
            mPlayTimeManager.resetAccTime();
    }

    /**
     * Filled by checkLicense from the decoded license and passed to each MediaEventManager.
     */
    private AuthInfo mAuthInfo = null;

    public int getVideoHeight() {
        return mPlayerViewManager.getVideoHeight();
    }

    public int getVideoWidth() {
        return mPlayerViewManager.getVideoWidth();
    }

    public void syncAudioDelay(float f) {
        mMediaManager.syncAudioDelay(f);
    }

    public float getAudioDelay() {
        return mMediaManager.getAudioDelay();
    }

    /**
     * Passes pos unchanged to the media manager's float seek, without the end-of-media check done
     * by the long overload.
     */
    public boolean seekToPosition(float pos) {
        long tailLength = mMediaManager.getLength();
        if (tailLength > 0) {
            mMediaManager.seekToPosition(pos);
            return true;
        }
        return false;
    }

}
