/*
 * Lists the launcher activities of every package for the process's own user and publishes an
 * unmodifiable copy. load makes the LauncherApps query on the calling thread, and PackageReceiver
 * kind 2 queues work for this repository on its executor.
 */
package unnamed;

import android.app.Application;
import android.content.pm.LauncherApps;
import android.os.Process;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/** The user's launcher activities, in the order the system lists them. */
public final class LauncherAppRepository {
    public final int kind;
    public Application application;
    public ThreadPoolExecutor executor;
    public StateStore mutableState;
    public StateReader state;

    public LauncherAppRepository(int kind) {
        this.kind = kind;
    }

    public void load() {
        LauncherApps launcherApps = application.getSystemService(LauncherApps.class);
        mutableState.setValue(List.copyOf(launcherApps.getActivityList(null, Process.myUserHandle())));
    }
}
