// Stand-in for the lifecycle library's activity hook: turns the activity's lifecycle callbacks into lifecycle events and saves its registered state.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * From API 29 the lifecycle library sends create, start, resume on post-callbacks and pause, stop,
 * destroy on pre-callbacks; this stub uses plain callbacks.
 */
public class ComponentHelper implements Application.ActivityLifecycleCallbacks {
    public final BaseActivity activity;

    public ComponentHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public static void attach(BaseActivity activity) {
        activity.registerActivityLifecycleCallbacks(new ComponentHelper(activity));
    }

    private void send(int event) {
        activity.backPressedDispatcher.handleEvent(event);
    }

    public void onActivityCreated(Activity a, Bundle state) {
        send(BackPressedDispatcher.ON_CREATE);
    }

    public void onActivityStarted(Activity a) {
        send(BackPressedDispatcher.ON_START);
    }

    public void onActivityResumed(Activity a) {
        send(BackPressedDispatcher.ON_RESUME);
    }

    public void onActivityPaused(Activity a) {
        send(BackPressedDispatcher.ON_PAUSE);
    }

    public void onActivityStopped(Activity a) {
        send(BackPressedDispatcher.ON_STOP);
    }

    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        activity.savedStateStore.controller.performSave(outState);
    }

    public void onActivityDestroyed(Activity a) {
        send(BackPressedDispatcher.ON_DESTROY);
    }
}
