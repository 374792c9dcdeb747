// Stand-in for the bundled player library's missing class MediaEventManager.
package kr.co.tellalio.event;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import kr.co.tellalio.event.api.ReceiveAPI;
import kr.co.tellalio.event.dao.AuthInfo;
import kr.co.tellalio.event.dao.BeginContent;
import kr.co.tellalio.event.dao.EndContent;
import kr.co.tellalio.event.dao.PlayingContent;
import kr.co.tellalio.starplayer.controller.MissedAppEventController;
import kr.co.tellalio.starplayer.controller.PlayerController;
import kr.co.tellalio.starplayer.playtime.MediaPlayTime;
import kr.co.tellalio.starplayer.preferences.StarPlayerPreferences;

/**
 * Builds the app events of one loaded content (begin, playing, end) and sends them through
 * EventNetworkModel to the app-event server that the certified licence names. Disabled, it sends
 * nothing.
 */
public class MediaEventManager {
    private final Context mContext;
    private final ReceiveAPI mReceiver;
    private final String mUserId;
    private final String mContentId;
    private final String mUrl;
    private final String mPlayingType;
    private boolean mEnabled = true;
    private String mBeginDate = "";

    public MediaEventManager(Context context, ReceiveAPI receiver, String userId, String contentId, String url,
                             String playingType, AuthInfo authInfo) {
        mContext = context;
        mReceiver = receiver;
        mUserId = userId;
        mContentId = contentId;
        mUrl = url;
        mPlayingType = playingType;
        if (authInfo != null && authInfo.getUrlAppEvent() != null) {
            StarPlayerPreferences.setStringValue(context, PlayerController.KEY_APP_EVENT_URL, authInfo.getUrlAppEvent());
        }
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setBeginContentDate(String date) {
        mBeginDate = date;
    }

    public void sendBeginContent(String extra) {
        BeginContent event = new BeginContent();
        event.user_id = mUserId;
        event.content_id = mContentId;
        event.url = mUrl;
        event.playing_type = mPlayingType;
        event.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        event.extra = extra;
        send(event);
    }

    public void sendPlayingContent(MediaPlayTime playTime, long length, long position, String extra) {
        PlayingContent event = new PlayingContent();
        event.user_id = mUserId;
        event.content_id = mContentId;
        event.url = mUrl;
        event.playing_type = mPlayingType;
        event.begin_date = mBeginDate;
        event.play_time = playTime.playTime;
        event.latest_play_time = playTime.latestPlaytime;
        event.play_ratio = playTime.playRatio;
        event.length = length;
        event.position = position;
        event.extra = extra;
        send(event);
    }

    public void sendEndContent(long length, long position, MediaPlayTime playTime, String extra) {
        EndContent event = new EndContent();
        event.user_id = mUserId;
        event.content_id = mContentId;
        event.url = mUrl;
        event.playing_type = mPlayingType;
        event.begin_date = mBeginDate;
        event.play_time = playTime.playTime;
        event.sum_play_time = playTime.sumLatestPlayTime;
        event.length = length;
        event.position = position;
        event.extra = extra;
        send(event);
    }

    /**
     * Sends the events stored while the server could not be reached.
     */
    public void sendMissedAppEvent() {
        if (mEnabled) new MissedAppEventController(mContext).sendMissedAppEvent();
    }

    private void send(Object event) {
        if (mEnabled) new EventNetworkModel(mContext, mReceiver).networkStart(Collections.singletonList(event));
    }
}
