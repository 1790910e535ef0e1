/*
 * Runs one of three jobs on an AndroidOwner, chosen by the taskId fixed at construction: draining
 * the out-of-frame task stack inside a trace section, resending a pending hover-exit event, or
 * refreshing the layout tree from the root.
 */
package unnamed;

import android.os.Trace;
import android.view.MotionEvent;

public final class OwnerTask implements Runnable {
    /**
     * Must be set before run, because every branch dereferences it.
     */
    public AndroidOwner owner;
    public final byte taskId;

    public OwnerTask(byte taskId) {
        this.taskId = taskId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AndroidOwner owner = this.owner;
        switch (this.taskId) {
            case 0:
                TaskStack taskStack = owner.outOfFrameTasks;
                Trace.beginSection("AndroidOwner:outOfFrameExecutor");
                try {
                    // Pops from the end, so the last task pushed runs first; tasks pushed while
                    // draining also run before the method returns.
                    while (!taskStack.isEmpty()) {
                        ((Action) taskStack.removeLast()).run();
                    }
                    return;
                } finally {
                    // Runs even if a task throws, so the trace section is always closed.
                    Trace.endSection();
                }
            case 1:
                // Cleared before the check, so the flag is reset even when the stored event is not
                // a hover exit.
                owner.hoverExitReceived = false;
                MotionEvent motionEvent = owner.previousMotionEvent;
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_HOVER_EXIT) {
                    owner.sendMotionEvent(motionEvent);
                    return;
                } else {
                    Assertions.illegalState("The ACTION_HOVER_EXIT event was not cleared.");
                    return;
                }
            // Any taskId other than 0 or 1 lands here.
            default:
                AndroidOwner.refreshLayoutTree(owner.getRoot());
                return;
        }
    }
}
