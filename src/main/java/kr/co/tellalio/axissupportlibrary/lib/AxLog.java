/*
 * Thin wrappers over android.util.Log that take a logable flag on each call. Each returns NO_LOG
 * without logging when the global switch is off or the flag is false; otherwise it hands the text
 * to saveToLogFile, then to the matching Log method, and passes that method's return value back.
 * Because logable is a Boolean, passing null unboxes and throws NullPointerException on every path
 * that reads it.
 */
package kr.co.tellalio.axissupportlibrary.lib;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AxLog {

    /**
     * Compile-time switch checked first in every method; when false, nothing reaches Log or
     * saveToLogFile.
     */
    public static final boolean GLOBAL_LOG_ENABLE = true;
    public static final boolean LOG_SAVE = false;

    /**
     * Returned when nothing was logged; Log methods return a byte count, so this negative value
     * cannot be mistaken for one.
     */
    public final static int NO_LOG = Integer.MIN_VALUE;

    /**
     * The logable flag is not read here, so errors reach saveToLogFile and Log.e whenever
     * GLOBAL_LOG_ENABLE is true; the four-argument e behaves the same way.
     */
    public static int e(Boolean logable, String tag, String msg) {
        if (!GLOBAL_LOG_ENABLE) return NO_LOG;
        saveToLogFile(tag, msg);
        return Log.e(tag, msg);
    }

    public static int d(Boolean logable, String tag, String msg) {
        if(!GLOBAL_LOG_ENABLE) return NO_LOG;
        if (logable) {
            saveToLogFile(tag,msg);
            return Log.d(tag, msg);
        }
        return NO_LOG;
    }

    /**
     * The trace is written twice: once to standard error via printStackTrace, and once into a
     * StringWriter so saveToLogFile gets it as text. Nothing passes through Log, so the result is
     * the constant Log.ERROR, not a byte count.
     */
    public static int ex(Boolean logable, String tag, Exception ex) {
        if(!GLOBAL_LOG_ENABLE) return NO_LOG;
        if (logable){
            ex.printStackTrace();

            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            saveToLogFile(tag, sw.toString());

            return Log.ERROR;}
        return NO_LOG;
    }

    /**
     * Returns the rendered trace rather than a log status, or null when logging is skipped; the
     * copy handed to saveToLogFile has no tag.
     */
    public static String getStackTraceString(Boolean logable, Throwable tr) {
        if(!GLOBAL_LOG_ENABLE) return null;
        if (logable) {
            String string = Log.getStackTraceString(tr);
            saveToLogFile((String)null, string);
            return string;
        }
        return null;
    }

    public static int i(Boolean logable, String tag, String msg) {
        if(!GLOBAL_LOG_ENABLE) return NO_LOG;
        if (logable) {
            saveToLogFile(tag, msg);
            return Log.i(tag, msg);
        }
        return NO_LOG;
    } 

    /**
     * Answers false whenever the wrappers would skip logging, and otherwise defers to
     * Log.isLoggable for the tag and level.
     */
    public static boolean isLoggable(Boolean logable, String tag, int level) {
        if(!GLOBAL_LOG_ENABLE) return false;
        if (logable) return Log.isLoggable(tag, level);
        return false;
    } 

    public static int println(Boolean logable, int priority, String tag, String msg) {
        if(!GLOBAL_LOG_ENABLE) return NO_LOG;
        if (logable) {
            saveToLogFile(tag, msg);
            return Log.println(priority, tag, msg);
        }
        return NO_LOG;
    } 

    public static int v(Boolean logable, String tag, String msg) {
        if(!GLOBAL_LOG_ENABLE) return NO_LOG;
        if (logable) {
            saveToLogFile(tag, msg);
            return Log.v(tag, msg);
        }
        return NO_LOG;
    } 

    /**
     * The trace is rendered to a string only for saveToLogFile; Log.w receives the Throwable
     * itself.
     */
    public static int w(Boolean logable, String tag, Throwable tr) {
        if(!GLOBAL_LOG_ENABLE) return NO_LOG;
        if (logable) {
            String string = Log.getStackTraceString(tr);
            saveToLogFile(tag, string);
            return Log.w(tag, tr);
        }
        return NO_LOG;
    } 

    public static int wtf(Boolean logable, String tag, Throwable tr) {
        if(!GLOBAL_LOG_ENABLE) return NO_LOG;
        if (logable) {
            String string = Log.getStackTraceString(tr);
            saveToLogFile(tag, string);
            return Log.wtf(tag, tr);
        }
        return NO_LOG;
    }

    public static int e(Boolean logable, String tag, String msg, Throwable tr) {
        if(!GLOBAL_LOG_ENABLE) return NO_LOG;
        saveToLogFile(tag, msg);
        return Log.e(tag, msg, tr);
    } 

    public static int d(Boolean logable, String tag, String msg, Throwable tr) {
        if(!GLOBAL_LOG_ENABLE) return NO_LOG;
        if(logable)
        {
            saveToLogFile(tag,msg);
            return Log.d(tag,msg,tr);
        }
        return NO_LOG;
    }

    public static int i(Boolean logable, String tag, String msg, Throwable tr) {
        if(!GLOBAL_LOG_ENABLE) return NO_LOG;
        if (logable) {
            saveToLogFile(tag, msg);
            return Log.i(tag, msg, tr);
        }
        return NO_LOG;
    } 

    public static int v(Boolean logable, String tag, String msg, Throwable tr) {
        if(!GLOBAL_LOG_ENABLE) return NO_LOG;
        if (logable) {
            saveToLogFile(tag, msg);
            return Log.v(tag, msg, tr);
        }
        return NO_LOG;
    } 

    public static int w(Boolean logable, String tag, String msg, Throwable tr) {
        if(!GLOBAL_LOG_ENABLE) return NO_LOG;
        if (logable) {
            saveToLogFile(tag, msg);
            return Log.w(tag, msg, tr);
        }
        return NO_LOG;
    } 

    public static int w(Boolean logable, String tag, String msg) {
        if(!GLOBAL_LOG_ENABLE) return NO_LOG;
        if (logable) {
            saveToLogFile(tag, msg);
            return Log.w(tag, msg);
        }
        return NO_LOG;
    }

    public static int wtf(Boolean logable, String tag, String msg) {
        if(!GLOBAL_LOG_ENABLE) return NO_LOG;
        if (logable) {
            saveToLogFile(tag, msg);
            return Log.wtf(tag, msg);
        }
        return NO_LOG;
    }

    public static int wtf(Boolean logable, String tag, String msg, Throwable tr) {
        if(!GLOBAL_LOG_ENABLE) return NO_LOG;
        if(logable) {
            saveToLogFile(tag,msg);
            return Log.wtf(tag, msg, tr);
        }
        return NO_LOG;
    } 

    /**
     * Every logging path calls this before Log; it returns at once while LOG_SAVE is false.
     */
    public static void saveToLogFile(String tag, String string) {
        if(!LOG_SAVE) return;
    }

}
