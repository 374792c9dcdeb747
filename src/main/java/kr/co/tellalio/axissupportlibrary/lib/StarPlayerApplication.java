/*
 * Holds a process-wide singleton with the app Context and several model and package lists. It uses
 * them to detect installed or running capture apps, root files and an HDMI connection, and
 * per-model bypass lists suppress the root and HDMI checks. setAppContext must run before the
 * other static methods, since most of them dereference instance without a null check. The list
 * setters replace arrays held by that singleton, and the checks read them on each call. A small
 * low-priority thread pool runs work passed to runBackground.
 */
package kr.co.tellalio.axissupportlibrary.lib;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Build;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class StarPlayerApplication {
    public static final String TAG = "StarPlayerApplication";
    /**
     * Created lazily in setAppContext and never cleared; null until then.
     */
    public static StarPlayerApplication instance = null;
    /**
     * Guards only the creation in setAppContext; the list setters and readers do not take it.
     */
    public static Object lock = new Object();
    public Context appContext = null;
    public String[] blackList = null;
    public String[] hdmiBypassList = null;
    public String[] rootingBypassList = null;
    /**
     * Entries with a null application_id are ignored by InstalledCaptureApp.
     */
    public List<CaptureToolInformation> captureToolInformationList = null;
    public boolean isPlaying = true;

    /**
     * 설치된 캡처 앱의 패키지명을 반환함
     *
     * @return 설치된 캡처 앱의 패키지명, 없으면 null
     */
    public static String InstalledCaptureApp(Context context) {

        String result = null;
        if (instance == null) return null;

        //리스트 셋업
        HashMap<String, Boolean> list = new HashMap<String, Boolean>();
        // Known ids go into a map so each installed package is checked with one lookup; an empty
        // or null list leaves the map empty and the method returns null.
        if (instance.captureToolInformationList != null && instance.captureToolInformationList.size() > 0) {
            for (CaptureToolInformation info : instance.captureToolInformationList) {
                if (info.application_id != null) {
                    list.put(info.application_id, true);
                }
            }
        }

        //조회
        PackageManager packageManager = context.getPackageManager();
        // The first installed package, in PackageManager's order, whose name is a key in the map
        // wins; later matches are not reported.
        List<PackageInfo> packs = packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES);
        for (PackageInfo packageInfo : packs) {
            Boolean enable = list.get(packageInfo.packageName);
            if (enable != null && enable) {
                result = packageInfo.packageName;
                break;
            }
        }

        return result;
    }

    public static boolean bypassHdmi()
    {
        if (instance.hdmiBypassList == null) return false;
        for(int i=0; i<instance.hdmiBypassList.length; i++)
        {
            // Case-insensitive substring match against the device model: an entry sm-g9 matches
            // the model SM-G950N.
            if (Build.MODEL.toLowerCase().contains(instance.hdmiBypassList[i].toLowerCase()))
            {
                return true;
            }
        }

        return false;
    }

    public static boolean bypassRooting()
    {
        if (instance.rootingBypassList == null) return false;
        for(int i=0; i<instance.rootingBypassList.length; i++)
        {
            if (Build.MODEL.toLowerCase().contains(instance.rootingBypassList[i].toLowerCase()))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Inner, non-static class, so creating one needs an enclosing StarPlayerApplication instance.
     */
    public class CaptureToolInformation {
        public String app_name;
        public String application_id;
    }

    /**
     * Threads made here run at Thread.MIN_PRIORITY, so background work yields to normal-priority
     * threads.
     */
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;
        }
    };
    /**
     * Core size 0, maximum 2 and a 2-second keep-alive, so with no work the pool holds no threads.
     * The anonymous deque steers ThreadPoolExecutor.execute: when offer refuses a task, the
     * executor adds a thread, up to two. Example: tasks A, B and C arrive while earlier work is
     * still running; A and B each start a thread (pool size 0, then 1), and C finds size 2 and is
     * queued until a worker polls it.
     */
    public static ThreadPoolExecutor backgroundExecutor = new ThreadPoolExecutor(0, 2, 2, TimeUnit.SECONDS, new BlockingDeque<Runnable>() {
        // tasks is the only storage; offer, the two poll methods and isEmpty use it, and every
        // other member returns a fixed value without touching it.
        private final LinkedBlockingDeque<Runnable> tasks = new LinkedBlockingDeque<Runnable>();
        @Override
        public void addFirst(Runnable runnable) {

        }

        @Override
        public void addLast(Runnable runnable) {

        }

        @Override
        public boolean offerFirst(Runnable runnable) {
            return false;
        }

        @Override
        public boolean offerLast(Runnable runnable) {
            return false;
        }

        @Override
        public Runnable removeFirst() {
            return null;
        }

        @Override
        public Runnable removeLast() {
            return null;
        }

        @Override
        public Runnable pollFirst() {
            return null;
        }

        @Override
        public Runnable pollLast() {
            return null;
        }

        @Override
        public Runnable getFirst() {
            return null;
        }

        @Override
        public Runnable getLast() {
            return null;
        }

        @Override
        public Runnable peekFirst() {
            return null;
        }

        @Override
        public Runnable peekLast() {
            return null;
        }

        @Override
        public boolean removeFirstOccurrence(Object o) {
            return false;
        }

        @Override
        public boolean removeLastOccurrence(Object o) {
            return false;
        }

        @Override
        public void putFirst(Runnable runnable) {

        }

        @Override
        public void putLast(Runnable runnable) {

        }

        @Override
        public boolean offerFirst(Runnable runnable, long timeout, TimeUnit unit) {
            return false;
        }

        @Override
        public boolean offerLast(Runnable runnable, long timeout, TimeUnit unit) {
            return false;
        }

        @Override
        public Runnable takeFirst() {
            return null;
        }

        @Override
        public Runnable takeLast() {
            return null;
        }

        @Override
        public Runnable pollFirst(long timeout, TimeUnit unit) {
            return null;
        }

        @Override
        public Runnable pollLast(long timeout, TimeUnit unit) {
            return null;
        }

        @Override
        public boolean add(Runnable runnable) {
            return false;
        }

        @Override
        public boolean offer(Runnable runnable) {
            // Below the maximum, refuse so the executor starts a new thread; otherwise wait in line.
            if (backgroundExecutor.getPoolSize() < backgroundExecutor.getMaximumPoolSize()) return false;
            // The backing deque is unbounded, so once two threads exist every further task is
            // accepted and waits.
            return tasks.offer(runnable);
        }

        @Override
        public Runnable remove() {
            return null;
        }

        @Override
        public Runnable poll() {
            return tasks.poll();
        }

        @Override
        public Runnable element() {
            return null;
        }

        @Override
        public Runnable peek() {
            return null;
        }

        @Override
        public void put(Runnable runnable) {

        }

        @Override
        public boolean offer(Runnable runnable, long timeout, TimeUnit unit) {
            return false;
        }

        @Override
        public Runnable take() {
            return null;
        }

        @Override
        public Runnable poll(long timeout, TimeUnit unit) {
            // With a core size of 0, every worker waits here for at most the keep-alive time. A
            // null result, also given on interruption, lets the executor retire the idle thread.
            try {
                return tasks.poll(timeout, unit);
            } catch (InterruptedException e) {
                return null;
            }
        }

        @Override
        public int remainingCapacity() {
            return 0;
        }

        @Override
        public boolean remove(Object o) {
            return false;
        }

        @Override
        public boolean contains(Object o) {
            return false;
        }

        @Override
        public int size() {
            return 0;
        }

        @Override
        public boolean isEmpty() {
            // The executor consults isEmpty when deciding whether the last worker may exit, so
            // this reports the real backing deque.
            return tasks.isEmpty();
        }

        @Override
        public Iterator<Runnable> iterator() {
            return null;
        }

        @Override
        public Object[] toArray() {
            return new Object[0];
        }

        @Override
        public <T> T[] toArray(T[] a) {
            return null;
        }

        @Override
        public boolean containsAll(Collection<?> c) {
            return false;
        }

        @Override
        public boolean addAll(Collection<? extends Runnable> c) {
            return false;
        }

        @Override
        public boolean removeAll(Collection<?> c) {
            return false;
        }

        @Override
        public boolean retainAll(Collection<?> c) {
            return false;
        }

        @Override
        public void clear() {

        }

        @Override
        public int drainTo(Collection<? super Runnable> c) {
            return 0;
        }

        @Override
        public int drainTo(Collection<? super Runnable> c, int maxElements) {
            return 0;
        }

        @Override
        public Iterator<Runnable> descendingIterator() {
            return null;
        }

        @Override
        public void push(Runnable runnable) {

        }

        @Override
        public Runnable pop() {
            return null;
        }
    }, THREAD_FACTORY);

    /**
     * Creates the singleton on first call under lock; later calls keep the lists and only replace
     * the context.
     */
    public static void setAppContext(Context appContext) {
        synchronized (lock) {
            if (instance == null)
                instance = new StarPlayerApplication();
            instance.appContext = appContext;
        }
    }

    /**
     * Throws NullPointerException if setAppContext has not run yet; the same holds for
     * getAppResources and the list setters.
     */
    public static Context getAppContext() {
        return instance.appContext;
    }

    public static Resources getAppResources() {
        return instance.appContext.getResources();
    }

    public static StarPlayerApplication getInstance() {
        return instance;
    }

    public static void setBlackList(String[] blackList) {
        instance.blackList = blackList;
    }

    public static void setHdmiListBypass(String[] hdmiList) {
        instance.hdmiBypassList = hdmiList;
    }

    public static void setRootingListBypass(String[] rootingList) {
        instance.rootingBypassList = rootingList;
    }

    public static void setApplicationIdList(String[] applicationIdList) {}

    public static void setBlackListBypass(String[] blackList) {}

    public static void setCaptureToolInformationList(List<CaptureToolInformation> list) {
        instance.captureToolInformationList = list;
    }

    /**
     * When activityInfo is present, its taskAffinity is returned as the name; otherwise the
     * ResolveInfo's resolvePackageName is returned.
     */
    public static String getNameFromResolveInfo(Context context, ResolveInfo resolveInfo) {
        String packageName = resolveInfo.resolvePackageName;
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        if (activityInfo != null) {
            String label = activityInfo.taskAffinity;
            return label;
        } else {
            return packageName;
        }
    }

    /**
     * Looks up each running process's label by treating its process name as a package name, and
     * returns the first label that contains any blackList entry, case-insensitively. For example,
     * a label Screen Recorder matches the entry recorder. Returns null when none matches.
     */
    public static String getRunningCaptureAppName(Context context) {
        AxLog.d(Boolean.TRUE, TAG, "getRunningCaptureAppName");
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        PackageManager pm = context.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            // Process names that are not package names throw NameNotFoundException and are
            // skipped. A null blackList or instance throws NullPointerException inside the same
            // try, so every process is skipped and the result is null.
            try {
                CharSequence c = pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                for (int ii = 0; ii < instance.blackList.length; ii++) {
                    if (c.toString().toLowerCase().contains(instance.blackList[ii].toLowerCase())) {
                        return c.toString();
                    }
                }
            } catch (Exception e) {
                //Name Not FOund Exception
            }
        }
        return null;
    }

    public static boolean hasPermission(Context context) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Checks the usage-stats app op for this app's own uid and package; only MODE_ALLOWED
        // counts, so MODE_DEFAULT yields false.
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName());
        return (mode == AppOpsManager.MODE_ALLOWED);
    }

    public static boolean isRooting() {
        // Models on the rooting bypass list are reported as not rooted without checking any files.
        if (bypassRooting()) return false;

        String sufixes[] = {"/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su",
                "/system/app/superuser.apk",
                "/data/data/com.noshufou.android.su"};

        File file = null;

        boolean result = false;
        // The bound 10 matches the number of paths above; a path added to the array is only
        // checked if this bound grows with it.
        for (int i = 0; i < 10; i++) {
            file = new File(sufixes[i]);
            if (file.exists()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * HDMI 단자에 케이블이 연결되어 있는지 여부를 반환함.
     *
     * @return Is hdmi connected
     */
    public static boolean isHDMIConnected() {
        // Two model filters run first: an exact, case-insensitive match against
        // StarPlayerConst.EXCLUSIVE_LIST_HDMI_DEVICE, then the substring bypass list. Either match
        // yields false.
        AxLog.d(Boolean.TRUE, TAG, "isHDMIConnected");
        //등록된 예외 모델 필터링
        for (int i = 0; i < StarPlayerConst.EXCLUSIVE_LIST_HDMI_DEVICE.length; i++)
            if (Build.MODEL.equalsIgnoreCase(StarPlayerConst.EXCLUSIVE_LIST_HDMI_DEVICE[i]))
                return false;
        if (bypassHdmi()) return false;

        FileReader hds = null;
        char[] buf = new char[1024];
        int cnt;
        boolean result = false;

        try {
            hds = new FileReader("/sys/class/switch/hdmi/state");
            cnt = hds.read(buf, 0, 1024);
            // The switch file holds the state as text: 1 followed by a newline trims to 1 and
            // yields true, while 0 yields false. A missing file, non-numeric text or an empty read
            // lands in the catch and leaves false; an empty read gives cnt of -1, which makes the
            // String constructor throw.
            result = (Integer.valueOf(new String(buf, 0, cnt).trim()) == 1) ? true : false;
        } catch (Exception ex) {
        }
        // Closing sits outside the try so the reader is closed even when reading or parsing
        // failed.
        if (hds != null) {
            try {
                hds.close();
            } catch (IOException ex) {
            }
        }

        return result;
    }

    public static void runBackground(Runnable runnable) {
        // Runs on at most two low-priority threads; beyond that, the task waits in the executor's
        // deque.
        backgroundExecutor.execute(runnable);
    }

}
