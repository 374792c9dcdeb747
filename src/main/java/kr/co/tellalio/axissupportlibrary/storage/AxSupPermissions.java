/*
 * Static helpers for Android runtime permissions. The can* methods only query the current grant.
 * The check*Permission methods act only on API 23 and later when storage access is missing: if the
 * system says a rationale should be shown they call showStoragePermissionDialog, and otherwise
 * they request the permission with APP_PERMISSION_STORAGE_TAG as the request code.
 */
package kr.co.tellalio.axissupportlibrary.storage;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

public class AxSupPermissions {
    /**
     * Request code passed to requestPermissions; the activity's onRequestPermissionsResult
     * receives it back, which identifies the storage request.
     */
    public static final int APP_PERMISSION_STORAGE_TAG = 255;

    /**
     * 쓰기 권한이 있는지 체크한다.
     *
     * @param aContext context
     * @return 권한부여 여부
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean canWriteStorage(Context aContext) {
        return ContextCompat.checkSelfPermission(aContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 읽기 권한이 있는지 체크한다.
     *
     * @param aContext context
     * @return 권한부여 여부
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean canReadStorage(Context aContext) {
        return ContextCompat.checkSelfPermission(aContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    @TargetApi(Build.VERSION_CODES.M)
    public static boolean canWriteSettings(Context aContext) {
        // Settings.System.canWrite exists only from API 23, so earlier versions report true
        // without any check.
        if (AxSupAndroidUtil.isMarshMallowOrLater()) {
            return Settings.System.canWrite(aContext);
        } else {
            return true;
        }
    }

    /**
     * 알림 허용 여부를 확인한다.
     *
     * @param aContext context
     */
    public static void checkNotificationSettings(Context aContext, AppCompatActivity activity) {
        NotificationManagerCompat.from(aContext).areNotificationsEnabled();
    }

    /**
     * Does nothing below API 23 or when the permission is already granted. The outcome arrives
     * later in the activity's result callback, not as a return value.
     */
    public static void checkWriteStoragePermission(Context aContext, AppCompatActivity activity) {
        if (AxSupAndroidUtil.isMarshMallowOrLater() && !canWriteStorage(aContext)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showStoragePermissionDialog(aContext, activity);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        APP_PERMISSION_STORAGE_TAG);
            }
        }
    }

    /**
     * Follows the same flow as checkWriteStoragePermission, but for READ_EXTERNAL_STORAGE. Both
     * share one request code, so the callback must inspect the permissions array to tell the two
     * requests apart.
     */
    public static void checkReadStoragePermission(Context aContext, AppCompatActivity activity) {
        if (AxSupAndroidUtil.isMarshMallowOrLater() && !canReadStorage(aContext)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showStoragePermissionDialog(aContext, activity);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        APP_PERMISSION_STORAGE_TAG);
            }
        }
    }

    public static void showStoragePermissionDialog(Context aContext, final AppCompatActivity aActivity) {
    }

    public static void dismissStoragePermissionDialog() {
    }
}
