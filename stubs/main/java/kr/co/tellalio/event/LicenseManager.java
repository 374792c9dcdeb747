// Stand-in for the bundled player library's missing class LicenseManager: the licence server, which always refuses.
package kr.co.tellalio.event;

import android.os.Handler;
import android.os.Looper;

public class LicenseManager {

    public interface LicenseCertifyListener {
        void onSuccess();

        void onFailed();
    }

    /**
     * Asks the licence server to certify a key. The server can't be had, and its stand-in refuses
     * every key: the answer is always onFailed, delivered on the main thread like a reply.
     */
    public static void certify(String license, final LicenseCertifyListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed();
            }
        });
    }
}
