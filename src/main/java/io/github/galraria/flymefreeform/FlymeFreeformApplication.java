/*
 * Builds the app's three shared repositories when the process starts and stores them in public
 * fields that activities read. The framework connection repository gets a single-thread executor,
 * four identity-keyed maps and a state store. It is then wrapped in a holder and published into a
 * static registry, and any service listeners already queued there get a death link on their binder
 * and a task on that executor. The sidebar repository gets a main-thread Messenger and its own
 * state, and the launcher app repository gets a one-slot executor, a package broadcast receiver
 * and a first task.
 */
package io.github.galraria.flymefreeform;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.util.Log;

import java.lang.invoke.VarHandle;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppLogger;
import unnamed.BinderHolder;
import unnamed.DeathRecipientHandler;
import unnamed.FrameworkConnectionRepository;
import unnamed.HandlerCallback;
import unnamed.InitialState;
import unnamed.LauncherAppRepository;
import unnamed.ListenerDefaults;
import unnamed.ListenerTask;
import unnamed.LoadState;
import unnamed.PackageReceiver;
import unnamed.ServiceConfig;
import unnamed.ServiceHolder;
import unnamed.ServiceListener;
import unnamed.SidebarEntryRepository;
import unnamed.StateFactory;
import unnamed.StateReader;
import unnamed.StateStore;
import unnamed.TaskHelper;
import unnamed.WorkTask;
import unnamed.XposedServiceRegistry;

public final class FlymeFreeformApplication extends Application {

    public FrameworkConnectionRepository frameworkConnectionRepository;

    public LauncherAppRepository launcherAppRepository;

    public SidebarEntryRepository sidebarEntryRepository;

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        FrameworkConnectionRepository frameworkConnectionRepository = new FrameworkConnectionRepository();
        frameworkConnectionRepository.application = this;
        AtomicBoolean registered = new AtomicBoolean(false);
        // A single worker thread runs listener tasks one at a time, in the order they are
        // submitted.
        frameworkConnectionRepository.executor = Executors.newSingleThreadExecutor(new TaskHelper((byte) 6));
        // Identity maps key entries by object reference, so two keys that are equal but distinct
        // objects get separate entries.
        frameworkConnectionRepository.serviceEntries = new IdentityHashMap();
        frameworkConnectionRepository.binderEntries = new IdentityHashMap();
        frameworkConnectionRepository.callbackEntries = new IdentityHashMap();
        frameworkConnectionRepository.listenerEntries = new IdentityHashMap();
        StateStore stateStore = StateFactory.create(new ServiceConfig(null, null, null, null, null, null, null, 511));
        frameworkConnectionRepository.mutableState = stateStore;
        // The repository keeps the writable store privately and exposes a StateReader over the
        // same store.
        frameworkConnectionRepository.state = new StateReader(stateStore);
        ServiceHolder serviceHolder = new ServiceHolder((byte) 17, false);
        serviceHolder.value = frameworkConnectionRepository;
        // Fences order the repository's field writes before the holder becomes reachable from the
        // static registry, so another thread that reaches it sees a fully wired repository.
        VarHandle.storeStoreFence();
        VarHandle.storeStoreFence();
        if (registered.compareAndSet(false, true)) {
            HashSet<ServiceListener> pendingListeners = XposedServiceRegistry.pendingListeners;
            // The holder is published and the queue drained while holding the set's monitor, so
            // the two steps are atomic for any other code that synchronizes on this set.
            synchronized (pendingListeners) {
                XposedServiceRegistry.serviceHolder = serviceHolder;
                if (!pendingListeners.isEmpty()) {
                    Iterator<ServiceListener> it = pendingListeners.iterator();
                    while (it.hasNext()) {
                        try {
                            ServiceListener serviceListener = it.next();
                            IBinder iBinder = ((BinderHolder) serviceListener.binderHolder).binder;
                            DeathRecipientHandler deathRecipientHandler = new DeathRecipientHandler((byte) 0);
                            deathRecipientHandler.listener = serviceListener;
                            VarHandle.storeStoreFence();
                            // Linking to death comes before the task is scheduled; on a binder
                            // that is already dead, linkToDeath throws, and the catch drops that
                            // listener without scheduling it.
                            iBinder.linkToDeath(deathRecipientHandler, 0);
                            // Reads back the holder published above, so every queued listener is
                            // bound to this same repository.
                            FrameworkConnectionRepository frameworkConnectionRepository2 = (FrameworkConnectionRepository) XposedServiceRegistry.serviceHolder.value;
                            ListenerTask listenerTask = new ListenerTask((byte) 1);
                            listenerTask.repository = frameworkConnectionRepository2;
                            listenerTask.listener = serviceListener;
                            VarHandle.storeStoreFence();
                            frameworkConnectionRepository2.executor.execute(listenerTask);
                        } catch (Throwable th) {
                            Log.e("XposedServiceHelper", "registerListener", th);
                            it.remove();
                        }
                    }
                    // After the loop the set is emptied, so each queued listener is handed over
                    // only once.
                    pendingListeners.clear();
                }
            }
            // The field is assigned only after the queued listeners are dispatched, and
            // MainActivity fails if it is still null.
            this.frameworkConnectionRepository = frameworkConnectionRepository;
            SidebarEntryRepository sidebarEntryRepository = new SidebarEntryRepository();
            sidebarEntryRepository.application = this;
            sidebarEntryRepository.mainHandler = new Handler(Looper.getMainLooper());
            HandlerCallback handlerCallback = new HandlerCallback((byte) 4);
            handlerCallback.target = sidebarEntryRepository;
            VarHandle.storeStoreFence();
            Handler handler = new Handler(sidebarEntryRepository.mainHandler.getLooper(), handlerCallback);
            // The Messenger wraps a Handler on the main looper, so messages sent to it are handled
            // by handlerCallback on the main thread.
            sidebarEntryRepository.messenger = new Messenger(handler);
            StateStore stateStore2 = StateFactory.create(new InitialState(ListenerDefaults.DEFAULT, LoadState.Idle));
            sidebarEntryRepository.mutableState = stateStore2;
            sidebarEntryRepository.state = new StateReader(stateStore2);
            WorkTask workTask = new WorkTask((byte) 15);
            workTask.target = sidebarEntryRepository;
            VarHandle.storeStoreFence();
            // The task is stored on the repository here, not run.
            sidebarEntryRepository.pendingTask = workTask;
            VarHandle.storeStoreFence();
            this.sidebarEntryRepository = sidebarEntryRepository;
            LauncherAppRepository launcherAppRepository = new LauncherAppRepository(0);
            launcherAppRepository.application = this;
            // One thread with a queue of one plus DiscardOldestPolicy keeps at most one task
            // running and one waiting; with A running and B queued, submitting C discards B and
            // queues C.
            launcherAppRepository.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(1), new TaskHelper((byte) 7), new ThreadPoolExecutor.DiscardOldestPolicy());
            StateStore stateStore3 = StateFactory.create(ListenerDefaults.DEFAULT);
            launcherAppRepository.mutableState = stateStore3;
            launcherAppRepository.state = new StateReader(stateStore3);
            PackageReceiver packageReceiver = new PackageReceiver(launcherAppRepository, (byte) 2);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter.addAction("android.intent.action.PACKAGE_CHANGED");
            intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
            intentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
            // Package broadcasts carry a package: data URI, and the filter only matches them when
            // this scheme is declared.
            intentFilter.addDataScheme("package");
            // A not-exported receiver still gets these broadcasts because they are sent by the
            // system.
            this.registerReceiver(packageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            VarHandle.storeStoreFence();
            WorkTask workTask2 = new WorkTask((byte) 11);
            workTask2.target = launcherAppRepository;
            VarHandle.storeStoreFence();
            // The first task is queued only after the receiver is registered, and the field is set
            // last.
            launcherAppRepository.executor.execute(workTask2);
            this.launcherAppRepository = launcherAppRepository;
            return;
        }
        AppLogger.log("Xposed Service listener is already registered");
    }
}
