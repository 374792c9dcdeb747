// Stand-in for the bundled player library's missing class AxRunnable.
package kr.co.tellalio.axissupportlibrary.lib.utils.ax;

/**
 * A runnable posted through AxHandler.postDelayedSafe: it runs Run() once and then drops itself
 * from AxHandlerManager, so that only pending runnables stay registered.
 */
public abstract class AxRunnable implements Runnable {

    public abstract void Run();

    @Override
    public final void run() {
        try {
            Run();
        } finally {
            AxHandlerManager.getInstance().remove(this);
        }
    }
}
