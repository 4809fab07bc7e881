/*
 * Adds a task entry to the shared TaskQueue list at most once, holding the main looper's monitor
 * while it checks and adds. Then, if flush is set, it reports the host logger's configuration. Any
 * error is printed rather than thrown.
 */
package logging.upload;

import android.os.Looper;

import java.util.Vector;

public final class RegisterTask extends BaseTask {
    public final ErrorLogger host;
    public final TaskEntry target;
    public final boolean flush;

    @Override
    public final void run() {
        try {
            // Monitors are reentrant, so the nested block on the same main looper object does not
            // deadlock.
            synchronized (Looper.getMainLooper()) {
                TaskEntry entry = this.target;
                Vector<TaskEntry> tasks = TaskQueue.tasks;
                try {
                    synchronized (Looper.getMainLooper()) {
                        if (entry != null) {
                            // The contains check keeps duplicates out when one entry is registered
                            // twice; a null target is skipped.
                            if (!TaskQueue.tasks.contains(entry)) {
                                TaskQueue.tasks.add(entry);
                            }
                        }
                    }
                } catch (Throwable e) {
                    // ignore;
                }
            }
            // Reporting happens after the lock is released, so it never runs while holding the
            // main looper monitor.
            if (flush) {
                ConfigReporter.report(host.config);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public RegisterTask(ErrorLogger errorLogger, TaskEntry entry, boolean flush) {
        host = errorLogger;
        target = entry;
        this.flush = flush;
    }
}
