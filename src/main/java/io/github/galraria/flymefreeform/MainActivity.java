/*
 * Sets up a component-style activity in its constructor and builds its Compose screen in onCreate.
 * The constructor wires backPressedDispatcher, the result registry, a saved-state controller and
 * its registry, a fully-drawn tracker, activity-result bookkeeping, listener lists and several
 * lazily held providers. It then attaches saved state and registers a provider under the
 * activity-result key. onCreate installs a shared theme through a hidden overlay view on the decor
 * view and reads the three repositories from FlymeFreeformApplication, throwing if any is null. It
 * then sets Compose content, either reusing a host already under android.R.id.content or creating
 * one and tagging the decor view with this activity as owner.
 */
package io.github.galraria.flymefreeform;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.ActivityResultState;
import unnamed.BackPressedDispatcher;
import unnamed.BaseActivity;
import unnamed.ComponentHelper;
import unnamed.ComposeHelpersKt;
import unnamed.ComposeViewHost;
import unnamed.ContentLambda;
import unnamed.ContentSource;
import unnamed.ContentSourceFactory;
import unnamed.ContentViewParams;
import unnamed.FrameworkConnectionRepository;
import unnamed.FullyDrawnTracker;
import unnamed.LauncherAppRepository;
import unnamed.LazyValue;
import unnamed.LifecycleCallback;
import unnamed.LifecycleHook;
import unnamed.MutableState;
import unnamed.OwnerHolder;
import unnamed.PendingResultRestorer;
import unnamed.PropertyChecks;
import unnamed.ProviderLambda;
import unnamed.R;
import unnamed.ResultRegistry;
import unnamed.SavedStateController;
import unnamed.SavedStateProvider;
import unnamed.SavedStateRegistryHolder;
import unnamed.SchemaContext;
import unnamed.ScreenDependencies;
import unnamed.ServiceHolder;
import unnamed.SidebarEntryRepository;
import unnamed.StoreHolder;
import unnamed.ThemeInstaller;
import unnamed.ThemeMarker;
import unnamed.ThemeOverlayView;
import unnamed.ThemeRegistry;
import unnamed.ThemeState;
import unnamed.ViewTagHelper;
import unnamed.ChildViewIterator;

public final class MainActivity extends BaseActivity {

    public static final int STABLE = 0;

    public MainActivity() {
        BackPressedDispatcher backPressedDispatcher = new BackPressedDispatcher(this, true);
        this.backPressedDispatcher = backPressedDispatcher;
        ResultRegistry resultRegistry = new ResultRegistry();
        // A copy-on-write set ignores duplicate adds and lets listeners be iterated over a
        // snapshot while others are added.
        CopyOnWriteArraySet availableListeners = new CopyOnWriteArraySet();
        resultRegistry.listeners = availableListeners;
        VarHandle.storeStoreFence();
        this.resultRegistry = resultRegistry;
        ServiceHolder serviceHolder = new ServiceHolder((byte) 24, false);
        // The holder wraps a copy-on-write list as its value.
        serviceHolder.value = new CopyOnWriteArrayList();
        VarHandle.storeStoreFence();
        this.serviceHolder = serviceHolder;
        OwnerHolder ownerHolder = new OwnerHolder((byte) 9);
        ownerHolder.owner = this;
        VarHandle.storeStoreFence();
        SavedStateController savedStateController = new SavedStateController();
        savedStateController.owner = this;
        // ownerHolder, which points back to this activity, is given to the controller as its
        // attach callback before performAttach runs.
        savedStateController.attachCallback = ownerHolder;
        savedStateController.schemaContext = new SchemaContext((byte) 29);
        savedStateController.entries = new LinkedHashMap();
        // Attaching is enabled here, before performAttach is called further down.
        savedStateController.attachAllowed = true;
        VarHandle.storeStoreFence();
        StoreHolder storeHolder = new StoreHolder((byte) 25);
        storeHolder.controller = savedStateController;
        SavedStateRegistryHolder savedStateRegistryHolder = new SavedStateRegistryHolder();
        savedStateRegistryHolder.controller = savedStateController;
        VarHandle.storeStoreFence();
        // The store holder gets both the controller and the registry wrapper that shares that
        // controller.
        storeHolder.registry = savedStateRegistryHolder;
        VarHandle.storeStoreFence();
        savedStateStore = storeHolder;
        FullyDrawnTracker fullyDrawnTracker = new FullyDrawnTracker();
        fullyDrawnTracker.activity = this;
        // Deadline is ten seconds after construction on the uptime clock; built at uptime 5000 ms
        // it becomes 15000 ms, and uptime does not advance during deep sleep.
        fullyDrawnTracker.deadline = SystemClock.uptimeMillis() + 10000;
        VarHandle.storeStoreFence();
        this.fullyDrawnTracker = fullyDrawnTracker;
        ProviderLambda providerLambda = new ProviderLambda((byte) 1);
        providerLambda.activity = this;
        VarHandle.storeStoreFence();
        // providerLambda is handed to a LazyValue rather than called here.
        fullyDrawnReporter = new LazyValue(providerLambda);
        ActivityResultState activityResultState = new ActivityResultState();
        activityResultState.codeByKey = new LinkedHashMap();
        // Two maps are kept, one from key to request code and one from code to key, so a lookup
        // works in either direction; LinkedHashMap keeps insertion order.
        activityResultState.keyByCode = new LinkedHashMap();
        activityResultState.launchedKeys = new ArrayList();
        activityResultState.callbacks = new LinkedHashMap();
        activityResultState.parsedResults = new LinkedHashMap();
        // Results that have no callback yet are held in this Bundle.
        activityResultState.pendingResults = new Bundle();
        VarHandle.storeStoreFence();
        this.activityResultState = activityResultState;
        // Each listener list is copy-on-write, so dispatch can iterate while listeners are added
        // or removed.
        this.configurationListeners = new CopyOnWriteArrayList();
        this.trimMemoryListeners = new CopyOnWriteArrayList();
        this.newIntentListeners = new CopyOnWriteArrayList();
        this.multiWindowListeners = new CopyOnWriteArrayList();
        this.pictureInPictureListeners = new CopyOnWriteArrayList();
        this.userLeaveHintListeners = new CopyOnWriteArrayList();
        this.windowFocusListeners = new CopyOnWriteArrayList();
        ProviderLambda providerLambda2 = new ProviderLambda((byte) 2);
        providerLambda2.activity = this;
        VarHandle.storeStoreFence();
        viewModelFactory = new LazyValue(providerLambda2);
        LifecycleCallback lifecycleCallback = new LifecycleCallback((byte) 0);
        lifecycleCallback.activity = this;
        VarHandle.storeStoreFence();
        // Three observers are added to backPressedDispatcher in this order, all before saved state
        // is attached.
        backPressedDispatcher.addObserver(lifecycleCallback);
        LifecycleCallback lifecycleCallback2 = new LifecycleCallback((byte) 1);
        lifecycleCallback2.activity = this;
        VarHandle.storeStoreFence();
        backPressedDispatcher.addObserver(lifecycleCallback2);
        LifecycleHook lifecycleHook = new LifecycleHook((byte) 1);
        lifecycleHook.activity = this;
        VarHandle.storeStoreFence();
        backPressedDispatcher.addObserver(lifecycleHook);
        // performAttach runs only after the controller's owner, attach callback, schema context,
        // entries and attachAllowed flag are all set above.
        savedStateController.performAttach();
        ComponentHelper.attach(this);
        SavedStateProvider savedStateProvider = new SavedStateProvider((byte) 0);
        savedStateProvider.activity = this;
        VarHandle.storeStoreFence();
        // The activity-result state is saved through savedStateProvider under this key.
        savedStateRegistryHolder.registerProvider("android:support:activity-result", savedStateProvider);
        PendingResultRestorer pendingResultRestorer = new PendingResultRestorer();
        pendingResultRestorer.activity = this;
        VarHandle.storeStoreFence();
        // If the registry already holds an activity, the restorer runs right away; in either case
        // it is also added to the listener set so it is notified when an activity becomes
        // available later.
        BaseActivity baseActivity = resultRegistry.activity;
        if (baseActivity != null) {
            pendingResultRestorer.onAvailable(baseActivity);
        }
        availableListeners.add(pendingResultRestorer);
        ProviderLambda providerLambda3 = new ProviderLambda((byte) 3);
        providerLambda3.activity = this;
        VarHandle.storeStoreFence();
        onBackDispatcher = new LazyValue(providerLambda3);
        ProviderLambda providerLambda4 = new ProviderLambda((byte) 4);
        providerLambda4.activity = this;
        VarHandle.storeStoreFence();
        navigationDispatcher = new LazyValue(providerLambda4);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ContentSource primarySource = ContentSourceFactory.create();
        ContentSource secondarySource = ContentSourceFactory.create();
        View decorView = getWindow().getDecorView();
        // The theme state is static and shared; the first activity to get here creates it and
        // later ones reuse it.
        ThemeState themeState = ThemeRegistry.current;
        if (themeState == null) {
            themeState = new ThemeState();
            ThemeRegistry.current = themeState;
        }
        ThemeInstaller themeInstaller = new ThemeInstaller((byte) 1);
        themeInstaller.state = themeState;
        themeInstaller.primarySource = primarySource;
        themeInstaller.secondarySource = secondarySource;
        themeInstaller.activity = this;
        themeInstaller.decorView = decorView;
        VarHandle.storeStoreFence();
        // The decor view is cast to ViewGroup so its children can be scanned and the overlay
        // added.
        ViewGroup viewGroup = (ViewGroup) decorView;
        ChildViewIterator childViewIterator = new ChildViewIterator((byte) 7);
        childViewIterator.parent = viewGroup;
        VarHandle.storeStoreFence();
        // The overlay view is added only when no child of the decor view carries the marker tag yet
        while (true) {
            if (!childViewIterator.hasNext()) {
                Context context = viewGroup.getContext();
                ThemeOverlayView themeOverlayView = new ThemeOverlayView(themeInstaller, context);
                themeOverlayView.setTag(themeState);
                // The overlay is GONE and skips drawing, so it takes no layout space and draws
                // nothing, but it keeps the installer attached to the view tree.
                themeOverlayView.setVisibility(View.GONE);
                themeOverlayView.setWillNotDraw(true);
                viewGroup.addView(themeOverlayView);
                break;
            } else if (childViewIterator.next().getTag() instanceof ThemeMarker) {
                break;
            }
        }
        // The installer runs once here, whether or not an overlay was added.
        themeInstaller.run();
        themeState.apply(getWindow());
        // Stops the system from enforcing contrast behind a transparent navigation bar.
        getWindow().setNavigationBarContrastEnforced(false);
        FrameworkConnectionRepository frameworkConnectionRepository = ((FlymeFreeformApplication) getApplication()).frameworkConnectionRepository;
        // Either the helper throws or throw null raises a NullPointerException, so onCreate never
        // goes on with a null repository.
        if (frameworkConnectionRepository == null) {
            PropertyChecks.throwUninitialized("frameworkConnectionRepository");
            throw null;
        }
        LauncherAppRepository launcherAppRepository = ((FlymeFreeformApplication) getApplication()).launcherAppRepository;
        if (launcherAppRepository == null) {
            PropertyChecks.throwUninitialized("launcherAppRepository");
            throw null;
        }
        SidebarEntryRepository sidebarEntryRepository = ((FlymeFreeformApplication) getApplication()).sidebarEntryRepository;
        if (sidebarEntryRepository != null) {
            // The three repositories are bundled into one object that is passed to the content
            // lambda.
            ScreenDependencies screenDependencies = new ScreenDependencies((byte) 8);
            screenDependencies.frameworkConnectionRepository = frameworkConnectionRepository;
            screenDependencies.sidebarEntryRepository = sidebarEntryRepository;
            screenDependencies.launcherAppRepository = launcherAppRepository;
            VarHandle.storeStoreFence();
            ContentLambda contentLambda = new ContentLambda(-363169114, true, screenDependencies);
            ViewGroup contentFrame = getWindow().getDecorView().findViewById(android.R.id.content);
            View childAt = contentFrame.getChildAt(0);
            // Any first child of the content frame that is not a ComposeViewHost, or no child at
            // all, leads to a new host.
            ComposeViewHost composeViewHost = childAt instanceof ComposeViewHost ? (ComposeViewHost) childAt : null;
            if (composeViewHost != null) {
                // An existing host has its parent composition cleared and its content replaced,
                // and it is kept without calling setContentView again.
                composeViewHost.setParentCompositionContext(null);
                composeViewHost.setContent(contentLambda);
                return;
            }
            ComposeViewHost newHost = new ComposeViewHost(this);
            // A new host starts with contentState created from null, before its content is set.
            newHost.contentState = MutableState.createState(null);
            VarHandle.storeStoreFence();
            newHost.setParentCompositionContext(null);
            newHost.setContent(contentLambda);
            View decorView2 = getWindow().getDecorView();
            // Registers this activity as owner on the decor view for each tag that is still unset
            if (ComposeHelpersKt.findTaggedAncestor(decorView2) == null) {
                decorView2.setTag(R.id.root_layout, this);
            }
            if (MutableState.findOwnerIn(decorView2) == null) {
                decorView2.setTag(R.id.state_owner, this);
            }
            if (ViewTagHelper.findTagOwner(decorView2) == null) {
                decorView2.setTag(R.id.tag_owner, this);
            }
            // The new host becomes the content view with the default layout params.
            setContentView(newHost, ContentViewParams.defaultParams);
            return;
        }
        // This point is reached only when sidebarEntryRepository is null, and it ends in an
        // exception just like the other two checks.
        PropertyChecks.throwUninitialized("sidebarEntryRepository");
        throw null;
    }
}
