package app.camera;

import android.hardware.Camera;

import app.logging.Logger;

@SuppressWarnings("deprecation")
public final class CameraHelper {


    private static final String TAG = "ve.a";
    private static final int DEFAULT_CAMERA_ID = 0;;

    /**
     * Returns the camera index to open, or -1 when there is no camera or a non-negative preferred
     * index is not below the camera count. A negative preference means the first back-facing
     * camera, else DEFAULT_CAMERA_ID.
     */
    public static int findCameraId(final int preferredCameraId) {
        final int numberOfCameras = Camera.getNumberOfCameras();

        if(numberOfCameras == 0) {
            Logger.warn(TAG, "No cameras!");
            return -1;
        }

        final var preferredExists = preferredCameraId >= 0;

        // Look for the preferred camera, if there's one.
        int cameraId;
        if(preferredExists) {
            cameraId = preferredCameraId;

        } else {
            Camera.CameraInfo info;
            cameraId = 0;
            for(; cameraId < numberOfCameras; cameraId++) {
                info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) break;
            }
        }

        if(cameraId < numberOfCameras) {
            // Preferred or back camera could be found
            return cameraId;
        } else if(preferredExists) {
            return -1; // Don't recover from a missing preferred
        } else {
            // Back camera could not be found. Recover to DEFAULT_CAMERA_ID
            return DEFAULT_CAMERA_ID;
        }
    }
}
