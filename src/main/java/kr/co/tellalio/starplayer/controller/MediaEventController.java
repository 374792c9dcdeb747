/*
 * Reports the playback of one content URL to the SCMSLogManager singleton and passes its answers
 * on through an EventBridge. onMediaPlaying asks for a connection. When the reply's status is
 * "Connected", the bridge is told and a keep-alive timer starts; any other status goes to
 * onSCMSnotallow. Each keep-alive reply is checked the same way, and the timer is cancelled if the
 * status is not "Connected". onMediaStop cancels the timer, logs the disconnect and tells the
 * bridge. With a null content URL, no connect, open or disconnect is logged and no keep-alive
 * timer starts.
 */
package kr.co.tellalio.starplayer.controller;

import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

import kr.co.tellalio.axissupportlibrary.lib.utils.ax.AxHandler;
import kr.co.tellalio.axissupportlibrary.lib.utils.ax.AxRunnable;
import kr.co.tellalio.event.SCMSLogManager;

public class MediaEventController {

    private String mContentUrl = null;
    private EventBridge mEventBridge;

    private final String STATUS_CONNECTED = "Connected";
    private Timer mKeepAliveTimer = null;
    private TimerTask mKeepAliveTask = null;

    public MediaEventController(String contentUrl, EventBridge eventBridge) {
        this.mContentUrl = contentUrl;
        this.mEventBridge = eventBridge;
    }


    /**
     * Only the exact string "Connected" lets the user through, and status must not be null because
     * equals is called on it.
     */
    private boolean isAllowUser(String status, String message) {
        if (status.equals(STATUS_CONNECTED)) {
            return true;
        } else {
            mEventBridge.onSCMSnotallow(status);
            return false;
        }
    }

    private void requestScmsConnect() {
        if (mContentUrl != null) {
            SCMSLogManager.getInstance().LogConnected(mContentUrl, new SCMSLogManager.SCMSLogConnectedCallback() {
                @Override
                public void Connected(String by, String status, String message) {
                    // isAllowUser has already reported a refused status to the bridge, so this
                    // callback simply returns without starting the keep-alive.
                    if (!isAllowUser(status, message)) {
                        return;
                    }
                    mEventBridge.onSCMSConnected();
                    startKeepAlive();
                }

                @Override
                public void ReConnected(String id) {

                }

                @Override
                public void Error() {

                }
            });
        }
    }

    private void requestScmsDisconnect() {
        if (mContentUrl != null) {
            SCMSLogManager.getInstance().LogDisconnected(null);
        }

    }

    private void startKeepAlive() {
        if (mContentUrl == null) {
            return;
        }

        // Any earlier timer is cancelled first, so repeated Connected replies, for example from
        // calling onMediaPlaying twice, leave only one keep-alive running.
        stopKeepAlive();
        mKeepAliveTimer = new Timer(":::PTimer KeepAlive");

        mKeepAliveTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread, and posting it to the main looper with
                // zero delay makes each keep-alive request run on the main thread.
                new AxHandler(Looper.getMainLooper()).postDelayedSafe(getClass(), new AxRunnable() {
                    @Override
                    public void Run() {
                        SCMSLogManager.getInstance().LogKeepAlive(keepAliveCallback);
                    }
                }, 0);
            }
        };

        // The first keep-alive is sent 60 seconds after connecting, then one every 60 seconds.
        mKeepAliveTimer.schedule(mKeepAliveTask, 60000L, 60000L);
    }

    private void stopKeepAlive() {

        if (mKeepAliveTask != null) {
            mKeepAliveTask.cancel();
            mKeepAliveTask = null;
        }

        if (mKeepAliveTimer != null) {
            mKeepAliveTimer.cancel();
            mKeepAliveTimer = null;
        }

    }





    public void onMediaPlaying() {
        requestScmsConnect();
    }

    public void onMediaPause() {
    }

    public void onMediaStop() {

        // The timer is stopped before the disconnect is logged, so no keep-alive is sent after the
        // disconnect.
        stopKeepAlive();
        requestScmsDisconnect();
        mEventBridge.onSCMSDisconnected();
    }









    /**
     * The file size is given to the log manager before the open event is logged.
     */
    public void requestScmsOpen(long fileSize) {
        if (mContentUrl != null) {
            SCMSLogManager.getInstance().setFileSize(fileSize);
            SCMSLogManager.getInstance().LogOpened(null);
        }
    }




    private SCMSLogManager.SCMSLogKeepAliveCallback keepAliveCallback = new SCMSLogManager.SCMSLogKeepAliveCallback() {
        @Override
        public void KeepAlive(String by, String status) {
            // The timer and task are cancelled here but the fields stay set; a later
            // startKeepAlive cancels them again, and a second cancel has no further effect.
            if (!status.equals(STATUS_CONNECTED)) {
                if (mKeepAliveTask != null) {
                    mKeepAliveTask.cancel();
                }

                if (mKeepAliveTimer != null) {
                    mKeepAliveTimer.cancel();
                }
            }
            isAllowUser(status, "");
        }
    };



    public interface EventBridge {
        void onSCMSnotallow(String status);

        void onSCMSConnected();

        void onSCMSDisconnected();
    }
}
