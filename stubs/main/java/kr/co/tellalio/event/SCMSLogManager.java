// Stand-in for the bundled player library's missing class SCMSLogManager: client of the session (SCMS) server, which can't be had.
package kr.co.tellalio.event;

import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the session settings (server URL from the certified licence, user id, content size). No
 * session server is reachable, so no session opens: LogConnected answers Error, a keep-alive finds
 * the session disconnected, and open/disconnect have nothing to send.
 */
public class SCMSLogManager {
    private static final SCMSLogManager instance = new SCMSLogManager();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mScmsUrl;
    private String mUserId;
    private long mFileSize;

    public interface SCMSLogConnectedCallback {
        void Connected(String by, String status, String message);

        void ReConnected(String id);

        void Error();
    }

    public interface SCMSLogKeepAliveCallback {
        void KeepAlive(String by, String status);
    }

    public static SCMSLogManager getInstance() {
        return instance;
    }

    public void setScmsUrl(String url) {
        mScmsUrl = url;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }

    public void LogConnected(String contentUrl, final SCMSLogConnectedCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.Error();
            }
        });
    }

    public void LogKeepAlive(final SCMSLogKeepAliveCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.KeepAlive(mScmsUrl, "Disconnected");
            }
        });
    }

    public void LogOpened(SCMSLogConnectedCallback callback) {
        if (callback != null) callback.Error();
    }

    public void LogDisconnected(SCMSLogConnectedCallback callback) {
        if (callback != null) callback.Error();
    }
}
