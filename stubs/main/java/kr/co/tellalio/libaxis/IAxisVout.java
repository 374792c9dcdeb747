// Stand-in for the bundled player library's missing class IAxisVout (the native engine's video output).
package kr.co.tellalio.libaxis;

import android.view.SurfaceView;

public interface IAxisVout {

    interface Callback {
        void onNewLayout(IAxisVout vout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen);

        void onSurfacesCreated(IAxisVout vout);

        void onSurfacesDestroyed(IAxisVout vout);

        void onHardwareAccelerationError(IAxisVout vout);
    }

    void setVideoView(SurfaceView view);

    void addCallback(Callback callback);

    void removeCallback(Callback callback);

    void attachViews();

    void detachViews();

    boolean areViewsAttached();
}
