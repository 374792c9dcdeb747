/*
 * Plays a single live or on-demand stream in a player view through one ExoPlayer instance, and
 * gates playback behind a license check while reporting playback events. A constructor optionally
 * stores a license and then builds the player. prepare records the URL, user and content, then
 * checks the license, which posts a message to a handler. On success, startLivContent builds the
 * media source, creates the event managers and the play-time manager, attaches the player listener
 * and prepares. From then on the listener starts and stops play-time tracking, a one-second
 * progress timer and playing-content reports. releasePlayer sends the end event and nulls the
 * player, so initializePlayer must run again before the next prepare.
 */
package kr.co.tellalio.starplayer.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.tellalio.event.LicenseManager;
import kr.co.tellalio.event.MediaEventManager;
import kr.co.tellalio.event.SCMSLogManager;
import kr.co.tellalio.event.api.ReceiveAPI;
import kr.co.tellalio.event.dao.AuthInfo;
import kr.co.tellalio.event.util.EventUtil;
import kr.co.tellalio.secure.SecureManager;
import kr.co.tellalio.starplayer.manager.QualityListManager;
import kr.co.tellalio.starplayer.playtime.MediaPlayTime;
import kr.co.tellalio.starplayer.playtime.PlayTimeManager;
import kr.co.tellalio.starplayer.preferences.StarPlayerPreferences;
import kr.co.tellalio.starplayer.view.StarPlayerPView;

public class LivPlayerController implements ReceiveAPI {

  //   event를 자동으로 보낼 주기 변수
  private int mInterVal = 180;


  /**
   * Each constant maps one-to-one onto an AspectRatioFrameLayout resize constant in setResizeMode.
   */
  public enum RESIZE_MODE {
    FILL,
    ZOOM,
    FIT,
    FIXED_WIDTH,
    FIXED_HEIGHT
  }
  /**
   * Built in initializePlayer, and its track selector is the player's selector, so quality and
   * audio-language calls act on the running player; those calls assume initializePlayer has run.
   */
  private QualityListManager mQualityListManager;
  private ExoPlayer mPlayer;
  private Context mContext;
  private StarPlayerPView mPlayerView;
  /**
   * Notified after every tracks change, once the quality list has been regenerated.
   */
  private QualityListManager.TrackChangedListener mTrackChnagedListener;

  private PlayerLifeCycleCallback mPlayerLifeCycleCallback;
  /**
   * A null or empty value makes startLivContent return without creating a media source.
   */
  private String mLivUrl;

  private MediaEventManager mMediaEventManager;

  private String mContentId;
  /**
   * Cached license data; once it is non-null, later prepare calls reuse it instead of parsing
   * again, unless isResetLicense is set.
   */
  private AuthInfo mAuthInfo = null;

  /**
   * Mirrors the player through onPlayWhenReadyChanged, so the next prepare keeps the last play or
   * pause choice.
   */
  private Boolean playWhenReady = true;
  /**
   * isOpen stays false from prepare until the first tracks change, and setRangeValue is ignored
   * meanwhile; isStop is set by releasePlayer and cleared by startLivContent, and
   * sendPlayingContent does nothing while it is true.
   */
  private boolean isOpen = false, isStop = false;  // isStop 여부는 재시작이 있는 경우 boolean flag 값으로 구별
  private String mUserId;
  /**
   * Created anew for each startLivContent with mEventBridge; listener callbacks use it without a
   * null check.
   */
  private MediaEventController mScmsEventController;

  private DefaultTrackSelector trackSelector;
  /**
   * Non-null only while the progress timer runs; startProgressTimer treats null as not running.
   */
  private Timer mProgressTimer;
  private SecureManager mSecureManager;


  /**
   * Set when a seek is issued during playback, so the playing-false then playing-true pair the
   * seek causes does not stop and restart time tracking; the next playing-true callback clears it.
   */
  private boolean isSeeking = false;
  /**
   * Stores the collaborators and builds the player at once, keeping the default 180 interval and
   * any stored license.
   */
  public LivPlayerController(Context context, StarPlayerPView playerView, PlayerLifeCycleCallback cb) {
    mContext = context;
    mPlayerView = playerView;
    mPlayerLifeCycleCallback = cb;
    initializePlayer();

  }

  /**
   * Same as the three-argument constructor, but sets the interval before building the player.
   */
  public LivPlayerController(Context context, StarPlayerPView playerView, PlayerLifeCycleCallback cb, int interval) {
    mContext = context;
    mPlayerView = playerView;
    mPlayerLifeCycleCallback = cb;
    mInterVal = interval;
    initializePlayer();

  }

  /**
   * Stores the license before building the player, so the next prepare checks it.
   */
  public LivPlayerController(Context context, StarPlayerPView playerView, PlayerLifeCycleCallback cb, String license) {
    mContext = context;
    mPlayerView = playerView;
    mPlayerLifeCycleCallback = cb;
    setLicense(license);
    initializePlayer();
  }

  /**
   * Sets both the interval and the license, then builds the player.
   */
  public LivPlayerController(Context context, StarPlayerPView playerView, PlayerLifeCycleCallback cb, String license, int interval) {
    mContext = context;
    mPlayerView = playerView;
    mPlayerLifeCycleCallback = cb;
    mInterVal = interval;
    setLicense(license);
    initializePlayer();
  }

  /**
   * Set when a different license replaces a non-empty stored one; checkLicense then parses again
   * rather than reusing mAuthInfo, and clears the flag.
   */
  private boolean isResetLicense = false;
  /**
   * Compares with the previously stored value: stored "A" and new "B" sets the reset flag, while a
   * stored empty value or the same value leaves it unchanged; the new value is saved either way.
   */
  private void setLicense(String license) {
    String pre = EventUtil.getProperty("license",mContext);
    if(!pre.isEmpty() && !pre.equals(license)) {
        isResetLicense = true;
    }
    StarPlayerPreferences.setStringValue(mContext, "license", license);
  }

  public void setTrackChnagedListener(QualityListManager.TrackChangedListener listener) {
    this.mTrackChnagedListener = listener;
  }

  /**
   * The argument is compared by identity with the enum constants, so null or any other object
   * leaves the resize mode unchanged.
   */
  public void setResizeMode(Object mode) {
    if (mode == RESIZE_MODE.FILL) {
      mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
    } else if (mode == RESIZE_MODE.ZOOM) {
      mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
    } else if (mode == RESIZE_MODE.FIT) {
      mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
    } else if (mode == RESIZE_MODE.FIXED_WIDTH) {
      mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
    } else if (mode == RESIZE_MODE.FIXED_HEIGHT) {
      mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
    }
  }

  /**
   * what 0 starts the content and then flushes missed app events, and any other value raises the
   * license error; sending a message defers the start until checkLicense has returned and this
   * handler's looper runs it.
   */
  private Handler mLicenseHadler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if(msg.what == 0) {
        startLivContent();
        if (mMediaEventManager != null) {
          // Null here only if startLivContent returned before creating a manager and none existed
          // from an earlier prepare.
          mMediaEventManager.sendMissedAppEvent();
        }
      } else {
        playerDisableLicenseError();
      }
    }
  };




  /**
   * Playback starts later, from the handler, not within this call; startLivContent uses mPlayer
   * directly, so the player must already be initialized.
   */
  public void prepare(String uri, String userId, String contentId) {

    mLivUrl = uri;
    mUserId = userId;
    isOpen = false;
    SCMSLogManager.getInstance().setUserId(mUserId);
    mContentId = contentId;
    checkLicense();
  }

  /**
   * The online check is started first and reports later through its listener, so an online failure
   * can still raise the license error after the local decision has started playback. Locally:
   * cached data without a reset gives 0; a stored license that parses gives 0 after setting the
   * SCMS URL; an empty license or failed parse gives 1.
   */
  private void checkLicense(){
    checkLicenseToOnline();
    String licenseString = EventUtil.getProperty("license",mContext);
    if(mAuthInfo == null || isResetLicense) {
      isResetLicense = false;
      if (licenseString != null && !licenseString.isEmpty()) {
        mAuthInfo = LicenseController.getLicenseData(licenseString, mContext);
        if (mAuthInfo != null) {
          SCMSLogManager.getInstance().setScmsUrl(mAuthInfo.getUrlScms());
            //Start 라이브 시작.
           mLicenseHadler.sendEmptyMessage(0);

        } else {
          mLicenseHadler.sendEmptyMessage(1);
        }
      } else {

        mLicenseHadler.sendEmptyMessage(1);
      }
    } else {
      mLicenseHadler.sendEmptyMessage(0);
    }
  }




  /**
   * Persists the disabled state before notifying, and needs a non-null lifecycle callback.
   */
  private void playerDisableLicenseError() {
    StarPlayerPreferences.setLicenseEnabled(mContext, false);
    mPlayerLifeCycleCallback.onPlayErrorToLicense();
  }

  /**
   * Reads the same stored license as checkLicense; only onFailed has an effect.
   */
  private void checkLicenseToOnline() {
    String token = EventUtil.getProperty("license", mContext);
    new LicenseController(token, new LicenseManager.LicenseCertifyListener() {
      @Override public void onSuccess() {

      }
      @Override public void onFailed() {
        playerDisableLicenseError();
      }
    }, mContext).checkedLicense();
  }

  /**
   * The order matters: the SCMS controller and the play-time manager must exist before the
   * listener is added, because the listener callbacks use both; the begin-content event is sent
   * before the source is attached to the player.
   */
  private void startLivContent() {
    // live url을 통해 시작함.

    if(mLivUrl == null || mLivUrl.isEmpty()) {
      return;
    }
    mScmsEventController = new MediaEventController(mLivUrl, mEventBridge);
    MediaSource mediaSource = buildMediaSource(Uri.parse(mLivUrl));
    mMediaEventManager = new MediaEventManager(mContext, this, mUserId, mContentId, mLivUrl, "live", mAuthInfo);
    mMediaEventManager.sendBeginContent("");
    mPlayTimeManager =  new PlayTimeManager(mPlayTimeCycleListener, mInterVal);
    mPlayTimeManager.setContentId(mContentId);
    mPlayTimeManager.setContentUrl(mLivUrl, 0);
    isStop = false;

    if(mediaSource == null) {
      return;
    }
    else { mPlayer.setMediaSource(mediaSource);}
    mPlayer.addListener(mPlayerEventCallBack);
    mPlayer.setPlayWhenReady(playWhenReady);
    mPlayer.prepare();
  }
  /**
   * Called from releasePlayer after the player stops; it reports the accumulated play time in the
   * end event before the play-time manager is stopped.
   */
  private void onPlayerEnded() {
    if (mScmsEventController != null) {
      mScmsEventController.onMediaStop();
    }
    if (mMediaEventManager != null && mPlayTimeManager != null) {
      mMediaEventManager.sendEndContent(0, 0, mPlayTimeManager.getCurrentMediaPlayTime(), "");
    }
    if (mPlayTimeManager != null) {
      mPlayTimeManager.stop();
    }
  }


  public boolean isPlaying() {
    if (mPlayer == null) {
      return false;
    }
    return mPlayer.isPlaying();
  }

  /**
   * These delegate to QualityListManager, whose lists are rebuilt on each tracks change.
   */
  public void setQuality(QualityListManager.Resoultion quality) {
    mQualityListManager.setQuality(quality);
  }

  public ArrayList<QualityListManager.Resoultion> getQuality() {
    return mQualityListManager.getQualityList();
  }

  public void setAudioLanguage(String language) {
    mQualityListManager.setAudioLanguage(language);
  }

  public ArrayList<String> getAudiolanguages() {
    return mQualityListManager.getAudioLanguage();
  }

  /**
   * Zeroing both bounds makes isSetSeekRange false because the end is no longer past the start; it
   * also turns repeat off.
   */
  public void clearRangeValue() {
    mRangeBegin = 0;
    mRangeEnd = 0;
    if (mPlayTimeManager != null) {
      mPlayTimeManager.setRepeatAble(false);
    }


  }

  /**
   * Bounds are held in milliseconds; setRangeValue converts them from seconds.
   */
  private long mRangeBegin = 0;
  private long mRangeEnd = 0;

  /**
   * Takes seconds: begin 10 and end 20 become 10000 and 20000 ms, seek to 10000 and enable repeat.
   * It is ignored before the media opens or for live media; an end at or before the begin is
   * stored but leaves isSetSeekRange false.
   */
  public void setRangeValue(long begin, long end) {
    if (!isOpen) {
      return;
    }
    if (isLive()) {
      return;
    }
    mRangeBegin = begin * 1000;
    mRangeEnd = end * 1000;
    seekToPosition(mRangeBegin);
    if (mPlayTimeManager != null) {
      mPlayTimeManager.setRepeatAble(true);
    }

  }

  /**
   * Cleared bounds 0 and 0 give false, bounds 5000 and 3000 give false, and bounds 0 and 3000 give
   * true.
   */
  public boolean isSetSeekRange() {
    if (mRangeBegin >= 0 && mRangeEnd > mRangeBegin) {
      return true;
    }
    return false;
  }

  private PlayTimeManager mPlayTimeManager;

  /**
   * Only onSendEvent acts: it reports the accumulated time and then resets it, so each report
   * covers a fresh interval; the reset happens even when there is no event manager.
   */
  private PlayTimeManager.PlayTimeCycleListener mPlayTimeCycleListener = new PlayTimeManager.PlayTimeCycleListener() {
    @Override
    public void onUpdateTime(MediaPlayTime playTime) {

    }

    @Override
    public void onGo() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRateChanged(MediaPlayTime changeTime) {

    }

    @Override
    public void onSendEvent(MediaPlayTime sendTime) {
      if (mMediaEventManager != null) {
        sendPlayingContent(sendTime);
      }
      mPlayTimeManager.resetValue();

    }
  };


  private MediaEventController.EventBridge mEventBridge = new MediaEventController.EventBridge() {
    // A connection immediately requests an SCMS open at position 0.
    @Override
    public void onSCMSConnected() {
      mScmsEventController.requestScmsOpen(0);

    }

    @Override
    public void onSCMSDisconnected() {

    }

    // Known refusal strings are matched exactly to their own callbacks; any other string,
    // including null, goes to onOtherScmsEroor unchanged.
    @Override
    public void onSCMSnotallow(String error) {
      if ("MultipleConnections".equals(error)) {
        mPlayerLifeCycleCallback.onMultiConnect();
      } else if ("BlockedUID".equals(error)) {
        mPlayerLifeCycleCallback.onBlockUID();
      } else if ("BlockedIP".equals(error)) {
        mPlayerLifeCycleCallback.onBlockIP();
      } else if ("BlockedDevice".equals(error)) {
        mPlayerLifeCycleCallback.onBlockDevice();
      } else {
        mPlayerLifeCycleCallback.onOtherScmsEroor(error);
      }
    }
  };





  /**
   * Does nothing while a player exists, so after releasePlayer it builds a fresh one. The huge
   * initial bitrate estimate lets adaptive selection start from the highest track until bandwidth
   * samples arrive, and the estimate resets when the network type changes.
   */
  public void initializePlayer() {
    if (mPlayer == null) {

      mQualityListManager = new QualityListManager(mContext);
      DefaultBandwidthMeter.Builder b = new DefaultBandwidthMeter.Builder(mContext);
      b.setInitialBitrateEstimate(Integer.MAX_VALUE);
      b.setResetOnNetworkTypeChange(true);
      DefaultBandwidthMeter bm = b.build();
      Handler eventHandler = new Handler();
      bm.addEventListener(eventHandler, new BandwidthMeter.EventListener() {
        @Override
        public void onBandwidthSample(int elapsedMs, long bytes, long bitrate) {
        }
      });

      // The 5000 ms increments set the step for seekForward and seekBack, and the release timeout
      // bounds how long release waits.
      ExoPlayer.Builder b2 = new ExoPlayer.Builder(mContext)
              .setSeekBackIncrementMs(5000)
              .setSeekForwardIncrementMs(5000)
              .setReleaseTimeoutMs(3000)
              .setSeekParameters(SeekParameters.DEFAULT)
              .setTrackSelector(mQualityListManager.getTrackSelector())
              .setBandwidthMeter(bm);


      mPlayer = b2.build();
      mPlayerView.setPlayer(mPlayer);


    }

  }

  /**
   * Drives lifecycle callbacks, play-time tracking and the progress timer from player events; most
   * overrides are empty.
   */
  private Player.Listener mPlayerEventCallBack = new Player.Listener() {

    // Ended playback notifies the callback and then releases the player, which also sends the end
    // event; buffering always reports 0.
    @Override
    public void onPlaybackStateChanged(int state) {
      switch (state) {
        case Player.STATE_ENDED:
          mPlayerLifeCycleCallback.onPlayerStop();
          releasePlayer();
          break;
        case Player.STATE_BUFFERING:
          mPlayerLifeCycleCallback.onMediaBuffering(0);
          break;
      }
    }

    @Override
    public void onPlayWhenReadyChanged(boolean play, int reason) {
      playWhenReady = play;
    }

    @Override
    public void onRepeatModeChanged(int i) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean b) {

    }

    // A connection failure maps to 101 and a timeout to 102. Falling behind the live window seeks
    // to the default position of the current item (C.TIME_UNSET) and prepares again without
    // notifying. Any other error passes its raw code.
    @Override
    public void onPlayerError(PlaybackException error) {
      switch (error.errorCode) {
        case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED:
          mPlayerLifeCycleCallback.onPlayerError(101);
          break;
        case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT:
          mPlayerLifeCycleCallback.onPlayerError(102);
          break;
        case PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW:
          // 라이브 윈도우를 벗어난 경우 기본 위치로 이동 후 다시 준비
          mPlayer.seekTo(mPlayer.getCurrentMediaItemIndex(), C.TIME_UNSET);
          mPlayer.prepare();
          break;
        default:
          mPlayerLifeCycleCallback.onPlayerError(error.errorCode);
          break;
      }
    }


    @Override
    public void onIsLoadingChanged(boolean b) {

    }

    // Playing starts time tracking, the SCMS playing state, the progress timer and the callback;
    // stopping cancels the timer, reports and resets the play time, and stops tracking. Both sides
    // are skipped while a seek is in flight.
    @Override
    public void onIsPlayingChanged(boolean b) {
      if (b) {
        if(!isSeeking) {
          mPlayTimeManager.go();
           mScmsEventController.onMediaPlaying();
           startProgressTimer();
          if (mPlayerLifeCycleCallback != null) {
            mPlayerLifeCycleCallback.onMediaPlaying();
          }
        } else {
          isSeeking = false;
        }
      } else {
        if(!isSeeking) {
          cancelProgressTimer();
          if (mPlayer != null) {
            sendPlayingContent(mPlayTimeManager.getCurrentMediaPlayTime());
            mPlayTimeManager.resetValue();
          }
          if (mPlayTimeManager != null) {
            mPlayTimeManager.stop();
          }
        }
      }
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

    }

    @Override
    public void onDeviceVolumeChanged(int i, boolean b) {

    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int i) {

    }

    @Override
    @Deprecated
    public void onLoadingChanged(boolean b) {

    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int i) {
    }

    // Forwards to onTracksInfoChanged, where the open state and the quality list are refreshed.
    @Override
    public void onTracksChanged(Tracks Tracks) {
        onTracksInfoChanged(Tracks);
    }

    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onEvents(Player player, Player.Events events) {

    }

    // Runs on every tracks change, so onMediaOpen can fire more than once; the list is regenerated
    // before the listener is told, so the listener reads current data.
    public void onTracksInfoChanged(Tracks tracksInfo) {
        isOpen = true;
        if (mPlayerLifeCycleCallback != null) {
            mPlayerLifeCycleCallback.onMediaOpen();
        }
        mQualityListManager.generateQualityList();
        if(mTrackChnagedListener != null) {
          mTrackChnagedListener.onChanged();
        }
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Deprecated
    public void onSeekProcessed() {

    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {

    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException error) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

    }

    @Override
    public void onRenderedFirstFrame() {

    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {

    }

    public void onVolumeChanged(float volume) {

    }

    @Override
    public void onCues(CueGroup cueGroup) {

    }

    @Override
    @Deprecated
    public void onCues(List<Cue> cues) {

    }

    @Override
    public void onMetadata(Metadata metadata) {

    }

    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

    }

    public void onAudioSessionIdChanged(int audioSessionId) {

    }

    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

    }

    @Override
    @Deprecated
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

    }

    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

    }

    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {

    }
  };


  /**
   * Does nothing without an event manager or after releasePlayer has set isStop. The object from
   * createMediaPlayTime is the one reported, and the position and duration are read when the post
   * runs on the main looper.
   */
  private void sendPlayingContent(MediaPlayTime mediaPlayTime) {
    if (mMediaEventManager == null) {
      return;
    }
    if (isStop) {
      return;
    }
    MediaPlayTime playtime = mediaPlayTime.createMediaPlayTime();
    final Handler handler = new Handler(Looper.getMainLooper());
    handler.post(new Runnable() {
      @Override
      public void run() {

        // Live media reports 0 for both; on-demand media passes the duration as endTime and the
        // position as startTime, in that order.
        long startTime = 0;
        long endTime = 0;

        if (!isLive()) {
          endTime = getLength();
          startTime = getCurrentPostion();
        }
        mMediaEventManager.sendPlayingContent(playtime, endTime, startTime, "");

      }
    });


  }

  /**
   * isStop is set before mPlayer.stop(), so any playing report reaching sendPlayingContent
   * afterwards returns early, and onPlayerEnded sends the end event instead. A second call only
   * clears the range and the timer.
   */
  public void releasePlayer() {
    clearRangeValue();

    cancelProgressTimer();

    isStop = true;
    if (mPlayer != null) {
      mPlayer.stop();
      onPlayerEnded();
      mPlayerView.setPlayer(null);
      mPlayer.removeListener(mPlayerEventCallBack);
      mPlayer.release();
      mPlayer = null;
    }
  }

  /**
   * Without a player this returns false, so the range and rate guards treat that case as on-demand
   * media.
   */
  public boolean isLive() {
    if (mPlayer == null) {
      return false;
    }
    return mPlayer.isCurrentMediaItemLive();
  }

  /**
   * Moves by the 5000 ms increment set in initializePlayer; isSeeking is set only when playing,
   * since only then does a seek toggle the playing state.
   */
  public void seekForward() {
      if(mPlayer == null) {
        return;
      }
      if(isPlaying()) {
        isSeeking = true;
      }
      mPlayer.seekForward();
  }

  public void seekBack() {
    if(mPlayer == null) {
      return;
    }
    if(isPlaying()) {
      isSeeking = true;
    }
    mPlayer.seekBack();
  }

  /**
   * With a range set, a target outside it snaps to the start: a range of 10000 to 20000 and a
   * value of 25000 seeks to 10000. The seek, the isPlaying check and the isSeeking flag all run
   * later, on the main looper.
   */
  public void seekToPosition(long value) {
    if(mPlayer == null) {
      return;
    }

    if (isSetSeekRange()) {
      if ((mRangeBegin > value || mRangeEnd < value)) {
        value = mRangeBegin;
      }
    }

    final Handler handler = new Handler(Looper.getMainLooper());
    long seekValue = value;
    handler.post(new Runnable() {
      @Override
      public void run() {
            if(isPlaying()){
              isSeeking = true;
            }
            mPlayer.seekTo(seekValue);
      }
    });

  }

  /**
   * Position in milliseconds, or 0 without a player.
   */
  public long getCurrentPostion() {
    if(mPlayer == null) {
      return 0;
    }
    return mPlayer.getCurrentPosition();
  }

  /**
   * Duration in milliseconds from the player, which is C.TIME_UNSET while unknown, or 0 without a
   * player.
   */
  public long getLength() {
    if (mPlayer == null) {
      return 0;
    }
    return mPlayer.getDuration();
  }

  public void setOnVideoSize() {

  }

  /**
   * Unlike doPlayPause, onPlay and onPause have no null check, so call them only while
   * isInitPlayer is true.
   */
  public void onPlay() {
    mPlayer.play();
  }

  public void onPause() {
    mPlayer.pause();
  }

  /**
   * Toggles according to the player's current playing state; it does nothing without a player.
   */
  public void doPlayPause() {

    if (mPlayer != null) {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.play();
        }
    }
  }

  /**
   * Playback speed, where 1.0 is normal; it needs an initialized player.
   */
  public float getRate(){
      return mPlayer.getPlaybackParameters().speed;
  }

  /**
   * Ignored for live media; the rate is also passed to the play-time manager.
   */
  public void setRate(float rate){
    if(isLive()) {
      return;
    }
    mPlayer.setPlaybackSpeed(rate);
    if (mPlayTimeManager != null) {
      mPlayTimeManager.setRate(rate);
    }

  }

  public boolean isInitPlayer(){
    return(mPlayer != null);
  }

  /**
   * FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
   */
  public void setBlockCapture(Activity activity, Window window) {
    window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
  }
  /**
   * Also keeps a SecureManager built with the given callback.
   */
  public void setBlockCapture(Activity activity, Window window, SecureManager.ISecureCallBack callBack) {
    window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    mSecureManager = new SecureManager(mContext,callBack);
  }


  /**
   * Each request carries a referer header, taken from preferences or a built-in default, and a
   * fixed user agent. The source type is chosen by substring of the last path segment: "clip.mp4"
   * or "a.mp3" is progressive, and everything else, including "a.m3u8", is HLS with chunkless
   * preparation, which prepares from the playlist without downloading segments.
   */
  private MediaSource buildMediaSource(Uri mUri) {
    String clientId = mContext.getApplicationContext().getApplicationInfo().name;
    int currentapiVersion = Build.VERSION.SDK_INT;
    String packageName = "";
    String version = "";
    try {
      packageName = mContext.getPackageName();
      version = mContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
    }
    String release = Build.VERSION.RELEASE;
    DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
    HashMap<String, String> headerMap = new HashMap<>();
    String referer = StarPlayerPreferences.getStringValue(mContext, "mediaguard.referer", "http://m.video.example/");
    headerMap.put("referer", referer);
    dataSourceFactory.setDefaultRequestProperties(headerMap);
    dataSourceFactory.setUserAgent("StarPlayer/1.0");

    MediaItem mediaItem = new MediaItem.Builder().setUri(mUri).build();
    if(mUri.getLastPathSegment().contains("mp3") || mUri.getLastPathSegment().contains("mp4")){

      // ProgressiveDownload 요청
      DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
      return new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(mediaItem);
    }
    else if(mUri.getLastPathSegment().contains("m3u8")){
      return new HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(true)
              .createMediaSource(mediaItem);
    }
    else{

      return new HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(true)
      .createMediaSource(mediaItem);
    }

  }


  // progress 처리
  private void startProgressTimer() {
    // Returning early when a timer exists keeps repeated play starts from stacking timers. Every
    // 1000 ms, starting at once, a tick skips if the position or duration is 0; otherwise 30000 of
    // 120000 gives progress 0.25, the repeat range is checked and the position is reported.
    if(mProgressTimer == null) {
      mProgressTimer = new Timer();
    }
    else {
      return;
    }

    mProgressTimer.schedule(new TimerTask() {
      @Override public void run() {

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
          @Override public void run() {
            if(getCurrentPostion() ==0 || getLength() == 0) { return;}
            float mProgress = (float)((double)getCurrentPostion()/(double)getLength());
            checkRange();
            mPlayerLifeCycleCallback.onPositionChanged(mProgress, getCurrentPostion());
          }
        });
      }
    }, 0,1000);
  }
  /**
   * Nulling the field lets the next startProgressTimer create a new timer.
   */
  private void cancelProgressTimer() {
    if(mProgressTimer != null) {
      mProgressTimer.cancel();
      mProgressTimer = null;
    }
  }

  /**
   * With a range of 10000 to 20000, a tick at 20400 seeks back to 10000; since the progress timer
   * drives it, playback can run up to about a second past the end.
   */
  public void checkRange(){
    if(!isLive()) {
      if(isSetSeekRange()) {
        long current = getCurrentPostion();
        if(mRangeEnd <= current ) {
          seekToPosition(mRangeBegin);
        }
      }
    }
  }

  /**
   * This controller is passed to MediaEventManager in startLivContent; this callback ignores what
   * it receives.
   */
  @Override
  public <T> void successRestAPI(T request, T object) {
  }

  /**
   * Failures are ignored here as well.
   */
  @Override
  public <T> void failRestAPI(T request, String errorMessage) {

  }
}
