// Stand-in for the bundled player library's missing class AxHandler.
package kr.co.tellalio.axissupportlibrary.lib.utils.ax;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler whose posts are recorded in AxHandlerManager under the posting class, so that
 * AxHandlerManager.remove(klass) can cancel them together.
 */
public class AxHandler extends Handler {

    public AxHandler(Looper looper) {
        super(looper);
    }

    public boolean postDelayedSafe(Class klass, AxRunnable runnable, long delayMillis) {
        AxHandlerManager.getInstance().add(klass, this, runnable);
        return postDelayed(runnable, delayMillis);
    }
}
