// Stand-in for the bundled player library's missing class SecureManager.
package kr.co.tellalio.secure;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

import kr.co.tellalio.axissupportlibrary.lib.StarPlayerApplication;

/**
 * While playing (startTimer to stopTimer), checks once a second on the main thread for a running
 * capture app (StarPlayerApplication's black list) and for the picture going out to another
 * screen (a presentation display or HDMI). The first hit is reported and ends the checks.
 */
public class SecureManager {
    private final Context mContext;
    private final ISecureCallBack mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Timer mTimer;

    public interface ISecureCallBack {
        void isCaptureAppRun(String appName);

        void isMediaRoutedOn();
    }

    public SecureManager(Context context, ISecureCallBack callback) {
        mContext = context;
        mCallback = callback;
    }

    public synchronized void startTimer() {
        if (mTimer != null) return;
        mTimer = new Timer(":::SecureTimer");
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        check();
                    }
                });
            }
        }, 0L, 1000L);
    }

    public synchronized void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void check() {
        synchronized (this) {
            if (mTimer == null) return;
        }
        String captureApp = StarPlayerApplication.getRunningCaptureAppName(mContext);
        if (captureApp != null) {
            stopTimer();
            mCallback.isCaptureAppRun(captureApp);
            return;
        }
        DisplayManager dm = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
        if (dm.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION).length > 0 || StarPlayerApplication.isHDMIConnected()) {
            stopTimer();
            mCallback.isMediaRoutedOn();
        }
    }
}
