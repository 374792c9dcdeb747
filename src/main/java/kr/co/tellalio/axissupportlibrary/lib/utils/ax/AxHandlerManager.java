/*
 * Keeps a lock-guarded registry that groups runnables by the class that owns them, so that all of
 * a class's pending callbacks can be cancelled together. getInstance returns the shared instance.
 * add files a runnable under its class and keeps the first handler given for that class.
 * remove(Class) cancels that group's callbacks through the stored handler and then drops the
 * entry, while remove(Runnable) and cleanUp only edit the registry. Every read and write of _lists
 * happens inside the static lock.
 */
package kr.co.tellalio.axissupportlibrary.lib.utils.ax;

import java.util.ArrayList;
import java.util.Iterator;

public class AxHandlerManager {
    public static final String TAG = "AXHandlerManager";
    public static AxHandlerManager instance;

    public static Object lock = new Object();

    /**
     * Holds one entry per class, matched by reference; add looks up the existing entry before
     * creating one, so a class is never listed twice.
     */
    public ArrayList<ClassHandler> _lists = new ArrayList<>();

    /**
     * Creates the instance lazily inside the lock, so concurrent first callers end up sharing one
     * object.
     */
    public static AxHandlerManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new AxHandlerManager();
            }
        }
        return instance;
    }

    public class ClassHandler {
        public Class _klass;
        public AxHandler _handler;
        public ArrayList<AxRunnable> _runnables;

        ClassHandler() {
            _runnables = new ArrayList<>();
        }

        /**
         * Asks the stored handler to drop each runnable in the list, but leaves the list itself
         * intact; when no handler was ever set, nothing is cancelled.
         */
        public boolean removeRunnables() {
            if (_handler == null) {
                return true;
            }

            for (AxRunnable runnable : _runnables) {
                _handler.removeCallbacks(runnable);
            }
            return true;
        }

        @Override
        public String toString() {
            String text = "Class=" + _klass.getSimpleName() + ",handler=" + _handler + "runnable=" + _runnables.size();
            return text;
        }
    }

    /**
     * Precondition: runnable must be an AxRunnable, or the cast throws ClassCastException. Adding
     * the same runnable twice stores it twice.
     */
    public boolean add(Class klass, AxHandler handler, Runnable runnable) {
        ClassHandler found = null;

        synchronized (lock) {
            for (ClassHandler lists : _lists) {
                if (lists._klass == klass) {
                    found = lists;
                    break;
                }
            }
            if (found == null) {
                found = new ClassHandler();
                found._klass = klass;
                _lists.add(found);
            }
            // Only the first non-null handler for a class is kept and later ones are ignored, so
            // every runnable of the class is cancelled through that one handler.
            if (found._handler == null) {
                found._handler = handler;
            }
            found._runnables.add((AxRunnable) runnable);
        }

        return true;
    }

    public boolean remove(Class klass) {
        synchronized (lock) {
            for (Iterator<ClassHandler> it = _lists.iterator(); it.hasNext(); ) {
                ClassHandler h = it.next();
                if (h._klass == klass) {
                    h.removeRunnables();
                    it.remove();
                }
            }
        }
        return false;
    }

    public boolean remove(Runnable runnable) {
        synchronized (lock) {
            for (Iterator<ClassHandler> it = _lists.iterator(); it.hasNext(); ) {
                ClassHandler h = it.next();
                // Removes only the first matching occurrence from each entry and does not cancel
                // it on the handler; any entry left empty is dropped from the registry.
                h._runnables.remove(runnable);
                if (h._runnables.size() == 0) {
                    it.remove();
                }
            }
        }
        return true;
    }

    /**
     * Unlike remove(Class), this drops the entry without cancelling its runnables on the handler.
     */
    public boolean cleanUp(Class klass) {
        synchronized (lock) {
            for (Iterator<ClassHandler> it = _lists.iterator(); it.hasNext(); ) {
                ClassHandler klasses = it.next();
                if (klasses._klass == klass) {
                    it.remove();
                }
            }
        }
        return true;
    }

    @Override
    public String toString() {
        String text = "AXHandlerManager ";
        synchronized (lock) {
            for (ClassHandler h : _lists) {
                text += "[" + h.toString() + "]";
            }
        }
        return text;
    }
}
