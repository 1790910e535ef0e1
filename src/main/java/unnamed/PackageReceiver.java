/*
 * Kind 2 answers any broadcast it receives by queuing WorkTask 11 for its LauncherAppRepository on
 * that repository's executor, so the work runs off the thread that calls onReceive.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PackageReceiver extends BroadcastReceiver {
    public final Object target;
    public final byte kind;

    public PackageReceiver(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 2:
                LauncherAppRepository repository = (LauncherAppRepository) target;
                WorkTask workTask = new WorkTask((byte) 11);
                workTask.target = repository;
                repository.executor.execute(workTask);
                return;
        }
    }
}
