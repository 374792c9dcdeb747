/*
 * Wraps android.util.Log so that each call logs only when both the compile-time GLOBAL_LOG_ENABLE
 * flag and the caller's enable argument are true; otherwise it returns NO_LOG without calling Log.
 * The message-bearing d, e, i, v, w and wtf variants also pass the tag and message to
 * saveToLogFile, while println, isLoggable and the Throwable-only w and wtf forms do not.
 */
package kr.co.tellalio.axissupportlibrary.storage;

import android.util.Log;

/**
 * Wrapper class for android.util.Log
 */

public class AxSupLog {
    /**
     * This flag is checked first and && short-circuits, so enable is never unboxed while the flag
     * is false; once the flag is true, passing a null Boolean throws NullPointerException.
     */
    public final static boolean GLOBAL_LOG_ENABLE = false;
    public final static boolean LOG_SAVE = false;
    /**
     * Equals Integer.MIN_VALUE. It is returned in place of the Log methods' byte count whenever a
     * call is skipped.
     */
    public final static int NO_LOG = 0x80000000;

    public static int d(Boolean enable, String tag, String msg) {
        if (GLOBAL_LOG_ENABLE && enable) {
            saveToLogFile(tag, msg);
            return Log.d(tag, msg);
        }
        return NO_LOG;
    }

    public static int d(Boolean enable, String tag, String msg, Throwable t) {
        if (GLOBAL_LOG_ENABLE && enable) {
            saveToLogFile(tag, msg);
            return Log.d(tag, msg, t);
        }
        return NO_LOG;
    }

    public static int e(Boolean enable, String tag, String msg) {
        if (GLOBAL_LOG_ENABLE && enable) {
            saveToLogFile(tag, msg);
            return Log.e(tag, msg);
        }
        return NO_LOG;
    }

    public static int e(Boolean enable, String tag, String msg, Throwable t) {
        saveToLogFile(tag, msg);
        return Log.e(tag, msg, t);
    }

    public static int i(Boolean enable, String tag, String msg) {
        if (GLOBAL_LOG_ENABLE && enable) {
            saveToLogFile(tag, msg);
            return Log.i(tag, msg);
        }
        return NO_LOG;
    }

    public static int i(Boolean enable, String tag, String msg, Throwable t) {
        if (GLOBAL_LOG_ENABLE && enable) {
            saveToLogFile(tag, msg);
            return Log.i(tag, msg, t);
        }
        return NO_LOG;
    }

    /**
     * Reports false while logging is off, whatever level is configured for the tag.
     */
    public static boolean isLoggable(Boolean enable, String tag, int level) {
        if (GLOBAL_LOG_ENABLE && enable) {
            return Log.isLoggable(tag, level);
        }
        return false;
    }

    public static int println(Boolean enable, int priority, String tag, String msg) {
        if (GLOBAL_LOG_ENABLE && enable) {
            return Log.println(priority, tag, msg);
        }
        return NO_LOG;
    }

    public static int v(Boolean enable, String tag, String msg) {
        if (GLOBAL_LOG_ENABLE && enable) {
            saveToLogFile(tag, msg);
            return Log.v(tag, msg);
        }
        return NO_LOG;
    }

    public static int v(Boolean enable, String tag, String msg, Throwable t) {
        if (GLOBAL_LOG_ENABLE && enable) {
            saveToLogFile(tag, msg);
            return Log.v(tag, msg, t);
        }
        return NO_LOG;
    }

    public static int w(Boolean enable, String tag, String msg) {
        if (GLOBAL_LOG_ENABLE && enable) {
            saveToLogFile(tag, msg);
            return Log.w(tag, msg);
        }
        return NO_LOG;
    }

    public static int w(Boolean enable, String tag, String msg, Throwable t) {
        if (GLOBAL_LOG_ENABLE && enable) {
            saveToLogFile(tag, msg);
            return Log.w(tag, msg, t);
        }
        return NO_LOG;
    }

    public static int w(Boolean enable, String tag, Throwable t) {
        if (GLOBAL_LOG_ENABLE && enable) {
            return Log.w(tag, t);
        }
        return NO_LOG;
    }

    public static int wtf(Boolean enable, String tag, String msg) {
        if (GLOBAL_LOG_ENABLE && enable) {
            saveToLogFile(tag, msg);
            return Log.wtf(tag, msg);
        }
        return NO_LOG;
    }

    public static int wtf(Boolean enable, String tag, String msg, Throwable t) {
        if (GLOBAL_LOG_ENABLE && enable) {
            saveToLogFile(tag, msg);
            return Log.wtf(tag, msg, t);
        }
        return NO_LOG;
    }

    public static int wtf(Boolean enable, String tag, Throwable t) {
        if (GLOBAL_LOG_ENABLE && enable) {
            return Log.wtf(tag, t);
        }
        return NO_LOG;
    }

    /**
     * Returns null rather than a trace while logging is off, so callers must handle null.
     */
    public static String getStackTraceString(Boolean enable, Throwable t) {
        if (GLOBAL_LOG_ENABLE && enable) {
            return Log.getStackTraceString(t);
        }
        return null;
    }

    /**
     * Logs only the exception's toString, or "Exception NULL" for a null e, through e with enable
     * forced to true; no stack trace is included.
     */
    public static int ex(Boolean enable, String tag, Exception e) {
        if (GLOBAL_LOG_ENABLE && enable) {
            return e(true, tag, e != null ? e.toString() : "Exception NULL");
        }
        return NO_LOG;
    }

    public static void saveToLogFile(String tag, String msg) {
    }
}
