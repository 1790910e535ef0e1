/*
 * Runs one of fifteen unrelated jobs, picked by the kind byte given at construction, with its
 * inputs taken from the three untyped slots first, second and third. A caller builds the task,
 * fills the slots with the objects the chosen branch casts them to, and then calls run; a slot of
 * the wrong type fails with ClassCastException. Several branches pass follow-up work to a Handler
 * by building another task, filling its slots, issuing a store-store fence and posting it. Any
 * Throwable from a branch, checked or not, leaves run unwrapped through sneakyThrow.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.UserManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import java.lang.invoke.VarHandle;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds one job: the kind that selects the branch, and three public, mutable slots whose meaning
 * depends on that kind.
 */
public final class StateTask implements Action {
    /**
     * Fixed at construction; 0 to 13 select a numbered case and any other value falls through to
     * the default listener-detach branch.
     */
    public final byte kind;
    /**
     * First input slot; each branch casts it to its own expected type, or ignores it.
     */
    public Object first;
    public Object second;
    public Object third;

    public StateTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object run() {
        // One try around the whole switch lets checked exceptions from reflection and binder calls
        // leave run without being declared.
        try {
            switch (kind) {
                case 0: {
                    Initializer initializer = (Initializer) this.first;
                    SlotHolder slotHolder = (SlotHolder) this.second;
                    Ticket ticket = (Ticket) this.third;
                    // The initializer runs before the counter is touched, so the decrement comes
                    // only after initialization has finished without throwing.
                    initializer.initialize();
                    AtomicInteger counter = (PackedCounter) slotHolder.counter;
                    // Example: a counter holding generation 3 in bits 27..30 and a count of 5 is
                    // (3 << 27) | 5; with a ticket of generation 3 the loop stores (3 << 27) | 4,
                    // and with generation 2 it stores the same value back unchanged.
                    int generation = ticket.generation;
                    // bits 27..30 hold the generation; only a count of the same generation is decremented
                    int i;
                    // Retries when another thread changes the counter between get and
                    // compareAndSet, so no concurrent update is lost.
                    do {
                        i = counter.get();
                    } while (!counter.compareAndSet(i, (i >>> 27 & 0xf) == generation ? i - 1 : i));
                    return UnitValue.INSTANCE;
                }

                case 1: {
                    ViewportNode viewportNode = (ViewportNode) this.first;
                    LayerCoordinator coordinator = (LayerCoordinator) this.second;
                    BoundsSource boundsSource = (BoundsSource) this.third;
                    // A null target means there is nothing to bring into view, and the branch
                    // returns null.
                    FloatBounds bounds = ViewportNode.targetBounds(viewportNode, coordinator, boundsSource);
                    if (bounds != null) {
                        // The returned rectangle is the target bounds shifted by the scroll offset
                        // that scrollOffsetFor computes against the container's current size, not
                        // the target bounds as given.
                        ScrollContainerNode scrollNode = viewportNode.scrollNode;
                        // A viewport size of -1L marks a container that has not been placed yet,
                        // so no offset can be computed.
                        if (PackedLong.equal(scrollNode.viewportSize, -1L)) {
                            Checks.illegalState("Expected BringIntoViewRequester to not be used before parents are placed.");
                        }
                        // flips the sign bits of both packed offset components
                        return bounds.offset(scrollNode.scrollOffsetFor(bounds, scrollNode.currentSize(), 0L) ^ 0x8000000080000000L);
                    }
                    return null;
                }

                case 2: {
                    SearchRowHook rowHook = (SearchRowHook) this.first;
                    Object target = this.second;
                    Integer num = (Integer) this.third;
                    // Fails with NullPointerException before any reflection when no hook is set.
                    rowHook.getClass();
                    try {
                        // A target of the wrong class makes cast throw; the outer catch then skips
                        // the whole dispatch, but afterDispatch still runs. A null target returns
                        // null here and skips the dispatch too.
                        Object viewInstance = rowHook.rowClass.cast(target);
                        if (viewInstance != null) {
                            Method childGetter = rowHook.childGetter;
                            childGetter.getClass();
                            // When the child lookup returns null, the child update is skipped but
                            // the row is still dispatched.
                            Object foundView = SearchRowHook.invokeGetter(viewInstance, childGetter);
                            if (foundView != null) {
                                // The child receives the integer from the third slot as the single
                                // argument of the update method.
                                rowHook.childUpdater.invoke(foundView, new Object[]{num});
                            }
                            Object label;
                            // A label failure is caught here, so it only changes the logged text
                            // and never stops the dispatch.
                            try {
                                Method labelGetter = rowHook.labelGetter;
                                labelGetter.getClass();
                                label = SearchRowHook.invokeGetter(viewInstance, labelGetter);
                            } catch (Throwable failure) {
                                label = Results.failure(failure);
                            }
                            // A failed lookup is turned into null, so the log shows "?" both when
                            // the label is missing and when reading it failed.
                            if (label instanceof FailureResult) {
                                label = null;
                            }
                            Log.i("FFCLK", "SEARCH_ROW_DISPATCH " + (label == null ? "?" : label));
                            // The row instance and false are passed to the dispatcher on the
                            // hook's dispatch target.
                            rowHook.dispatcher.invoke(rowHook.dispatchTarget, new Object[]{viewInstance, false});
                        }
                    } catch (Throwable ignored) {
                    }
                    // Runs whether the dispatch succeeded, threw or was skipped, because any
                    // failure above was swallowed by the catch.
                    Callback afterDispatch = rowHook.afterDispatch;
                    if (afterDispatch != null) {
                        afterDispatch.invoke();
                    }
                    return UnitValue.INSTANCE;
                }

                case 3: {
                    TransitionController controller = (TransitionController) this.first;
                    Transition transition = (Transition) this.second;
                    Action action = (Action) this.third;
                    // A task that outlived its transition, or that runs while the controller is
                    // stopped, does nothing.
                    if (controller.current != transition || !controller.isRunning()) {
                        return UnitValue.INSTANCE;
                    }
                    TransitionFlags flags = transition.flags;
                    // Clearing pending before running the action means the action fires only once
                    // each time pending is set, even if it posts this task again.
                    if (flags.pending && !flags.finished) {
                        flags.pending = false;
                        action.run();
                    }
                    return UnitValue.INSTANCE;
                }

                case 4: {
                    IBinder messenger = (IBinder) this.first;
                    ClientConnector connector = (ClientConnector) this.second;
                    ClientState sidebarManager = (ClientState) this.third;
                    // getInterfaceDescriptor is a binder call and can throw RemoteException, which
                    // leaves run through sneakyThrow.
                    if (!Equality.areEqual(messenger.getInterfaceDescriptor(), "android.os.IMessenger")) {
                        Handler mainHandler = connector.handler;
                        // A binder with the wrong descriptor is not linked; the mismatch task gets
                        // the connector and client state and deals with them on the handler
                        // thread.
                        ClientTask mismatchTask = new ClientTask((byte) 4);
                        mismatchTask.first = connector;
                        mismatchTask.second = sidebarManager;
                        // Orders the slot writes before the post that hands this task to the
                        // handler thread.
                        VarHandle.storeStoreFence();
                        mainHandler.post(mismatchTask);
                    } else {
                        // The death recipient is registered before the link task is posted;
                        // linkToDeath throws if the binder is already dead, so the post is then
                        // skipped.
                        messenger.linkToDeath(sidebarManager.deathRecipient, 0);
                        Handler mainHandler2 = connector.handler;
                        // The link task carries the connector, the client state and the binder to
                        // the handler thread.
                        LinkTask linkTask = new LinkTask((byte) 5);
                        linkTask.first = connector;
                        linkTask.second = sidebarManager;
                        linkTask.third = messenger;
                        VarHandle.storeStoreFence();
                        mainHandler2.post(linkTask);
                    }
                    return UnitValue.INSTANCE;
                }

                case 5: {
                    IBinder messenger2 = (IBinder) this.first;
                    EntryBinding binding = (EntryBinding) this.second;
                    EntryManager manager = (EntryManager) this.third;
                    // Same descriptor check as kind 4, but a mismatch raises a state error instead
                    // of posting a task.
                    if (Equality.areEqual(messenger2.getInterfaceDescriptor(), "android.os.IMessenger")) {
                        messenger2.linkToDeath(binding.deathRecipient, 0);
                        Handler mainHandler3 = manager.handler;
                        // The task posted for a matching binder is kind 7, holding manager,
                        // binding and binder.
                        LinkTask linkTask2 = new LinkTask((byte) 7);
                        linkTask2.first = manager;
                        linkTask2.second = binding;
                        linkTask2.third = messenger2;
                        VarHandle.storeStoreFence();
                        mainHandler3.post(linkTask2);
                        return UnitValue.INSTANCE;
                    }
                    Errors.stateError("SIDEBAR_ENTRY_DESCRIPTOR_MISMATCH");
                    return null;
                }

                case 6: {
                    EntryManager manager2 = (EntryManager) this.first;
                    EntryBinding binding2 = (EntryBinding) this.second;
                    EntryRef requestedEntry = (EntryRef) this.third;
                    // Calls the static getCurrentUser through reflection, so invoke gets a null
                    // receiver and returns a boxed user id.
                    Object currentUser = ActivityManager.class.getMethod("getCurrentUser", new Class[0]).invoke(null);
                    // Each getClass call on a reflective result throws NullPointerException if
                    // that result is null, which stops the branch.
                    currentUser.getClass();
                    int userId = ((Integer) currentUser).intValue();
                    // Builds the handle for the current user through the static UserHandle.of,
                    // again via reflection.
                    Object userHandle = UserHandle.class.getMethod("of", new Class[]{Integer.TYPE}).invoke(null, new Object[]{Integer.valueOf(userId)});
                    userHandle.getClass();
                    // Creates a context for that user with flags 0, based on the manager's
                    // context; all later setting and service lookups go through it.
                    Object userContext = Context.class.getMethod("createContextAsUser", new Class[]{UserHandle.class, Integer.TYPE}).invoke(manager2.context, new Object[]{(UserHandle) userHandle, 0});
                    userContext.getClass();
                    Context context = (Context) userContext;
                    // User id and context are stored before any check, so the reset task posted
                    // below also sees them.
                    binding2.userId = userId;
                    binding2.userContext = context;
                    // No dock mode means the feature cannot run for this user, and the binding is
                    // handed to a reset task.
                    Integer dockMode = SidebarSettings.dockMode(context);
                    if (dockMode == null) {
                        Handler mainHandler4 = manager2.handler;
                        SidebarTask resetTask = new SidebarTask((byte) 0);
                        resetTask.second = manager2;
                        resetTask.first = binding2;
                        VarHandle.storeStoreFence();
                        mainHandler4.post(resetTask);
                        return UnitValue.INSTANCE;
                    }
                    UserManager userManager = (UserManager) context.getSystemService(UserManager.class);
                    // Resets when no UserManager is available, when the user is not in the
                    // foreground, when the secure setting is not 1 (a missing setting reads as
                    // -1), or when the requested entry belongs to another user; a null requested
                    // entry passes.
                    if (userManager == null || !userManager.isUserForeground() || Settings.Secure.getInt(context.getContentResolver(), "edge_panel_toggle", -1) != 1 || (requestedEntry != null && requestedEntry.userId != userId)) {
                        Handler mainHandler5 = manager2.handler;
                        SidebarTask resetTask2 = new SidebarTask((byte) 0);
                        resetTask2.second = manager2;
                        resetTask2.first = binding2;
                        VarHandle.storeStoreFence();
                        mainHandler5.post(resetTask2);
                        return UnitValue.INSTANCE;
                    }
                    // The dock mode is kept only once every check has passed.
                    binding2.dockMode = dockMode.intValue();
                    // A binding that was deactivated meanwhile ends quietly, with no reset task
                    // and no bind.
                    if (!binding2.active.get()) {
                        return UnitValue.INSTANCE;
                    }
                    // An unstable client lets the provider's process die without killing this one;
                    // a missing provider ends in a state error below.
                    ContentProviderClient providerClient = context.getContentResolver().acquireUnstableContentProviderClient("com.coloros.sidebar");
                    if (providerClient != null) {
                        try {
                            // Calls the provider method with no argument and no extras; on failure
                            // the client is closed with that failure attached and the failure is
                            // rethrown, on success it is closed with null.
                            providerClient.call("bindServiceForTransferDock", null, null);
                        } catch (Throwable callFailure) {
                            Closer.closeFinally(providerClient, callFailure);
                            throw callFailure;
                        }
                        Closer.closeFinally(providerClient, null);
                        // The active flag is checked again because the provider call is
                        // synchronous and the binding may have been deactivated during it.
                        if (!binding2.active.get()) {
                            return UnitValue.INSTANCE;
                        }
                        // The bind intent names the entry component explicitly, and its action is
                        // fixed in this code.
                        Intent intent = new Intent("io.github.sampledev.flymefreeform.action.BIND_ENTRIES_V1").setComponent(EntryManager.ENTRY_COMPONENT);
                        // Intent.setIdentifier makes intents with different identifiers unequal
                        // under filterEquals, so each binding gets its own service connection.
                        intent.setIdentifier(binding2.identifier);
                        // The executor of kind 2 wraps the manager and runs the service connection
                        // callbacks.
                        HandlerExecutor executor = new HandlerExecutor((byte) 2);
                        executor.first = manager2;
                        VarHandle.storeStoreFence();
                        // bound holds whether bindService succeeded, and the start task is posted
                        // either way.
                        binding2.bound.set(context.bindService(intent, Context.BIND_AUTO_CREATE, executor, binding2.serviceConnection));
                        Handler mainHandler6 = manager2.handler;
                        // The start task gets the binding and the manager, and is posted whether
                        // or not the bind succeeded.
                        SidebarTask startTask = new SidebarTask((byte) 1);
                        startTask.first = binding2;
                        startTask.second = manager2;
                        VarHandle.storeStoreFence();
                        mainHandler6.post(startTask);
                        return UnitValue.INSTANCE;
                    }
                    Errors.stateError("SIDEBAR_ENTRY_PROVIDER_UNAVAILABLE");
                    return null;
                }

                case 7: {
                    EntrySource source = (EntrySource) this.first;
                    TransferSession session = (TransferSession) this.second;
                    TransferCoordinator transferCoordinator = (TransferCoordinator) this.third;
                    // Android gives each user a block of 100000 uids, so the integer quotient is
                    // this process's user id; for example uid 1010123 gives user 10.
                    int userId = android.os.Process.myUid() / 100000;
                    Context context2 = source.context;
                    // Entries are read with the flag set to true, and each raw entry is resolved
                    // for the calling user; a null ref means the entry is skipped.
                    Iterable entries = source.listEntries(true);
                    ArrayList items = new ArrayList();
                    for (Object rawEntry : entries) {
                        EntryRef entryRef = source.resolveEntry(userId, rawEntry);
                        EntryItem entryItem = null;
                        // Breaking out of this labelled block leaves entryItem null, so the entry
                        // is dropped without leaving the loop.
                        build:
                        if (entryRef != null) {
                            EntryType entryType = entryRef.type;
                            Method method = source.packageGetter;
                            method.getClass();
                            // A package value that is not a String becomes the empty string, so
                            // later lookups run against "".
                            Object packageValue = EntrySource.invokeQuietly(rawEntry, method);
                            String entryPackage = packageValue instanceof String ? (String) packageValue : null;
                            if (entryPackage == null) {
                                entryPackage = "";
                            }
                            LauncherActivityInfo launcherActivityInfo = null;
                            // Entries of this type are kept only when a launcher activity is found
                            // for the entry's own user.
                            if (entryType == EntryType.CloneApp) {
                                Method method2 = source.userIdGetter;
                                method2.getClass();
                                Object userValue = EntrySource.invokeQuietly(rawEntry, method2);
                                Integer entryUser = userValue instanceof Integer ? (Integer) userValue : null;
                                if (entryUser != null) {
                                    int entryUserId = entryUser.intValue();
                                    Method method3 = source.activityGetter;
                                    method3.getClass();
                                    Object activityValue = EntrySource.invokeQuietly(rawEntry, method3);
                                    String activityName = activityValue instanceof String ? (String) activityValue : null;
                                    // keeps entryUserId * 100000 within int range
                                    if (activityName != null && 1 <= entryUserId && entryUserId < 21475) {
                                        try {
                                            LauncherApps launcherApps = (LauncherApps) context2.getSystemService(LauncherApps.class);
                                            if (launcherApps != null) {
                                                // The first uid of the entry's user picks that
                                                // user's profile, so only its activities are listed.
                                                List<LauncherActivityInfo> activityList = launcherApps.getActivityList(entryPackage, UserHandle.getUserHandleForUid(entryUserId * 100000));
                                                if (activityList != null) {
                                                    for (LauncherActivityInfo candidate : activityList) {
                                                        // Matching on package plus activity name picks the
                                                        // exact component; the first match wins.
                                                        if (Equality.areEqual(candidate.getComponentName(), new ComponentName(entryPackage, activityName))) {
                                                            launcherActivityInfo = candidate;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (RuntimeException e) {
                                        }
                                    }
                                }
                                if (launcherActivityInfo == null) {
                                    break build;
                                }
                            }
                            Method method4 = source.labelGetter;
                            method4.getClass();
                            // The entry's own label comes first; a blank or non-String label falls
                            // back to the launcher label, and an entry with neither is dropped.
                            Object labelValue = EntrySource.invokeQuietly(rawEntry, method4);
                            String labelText = labelValue instanceof String ? (String) labelValue : null;
                            if (labelText != null && StringHelpers.isBlank(labelText)) {
                                labelText = null;
                            }
                            if (labelText == null) {
                                CharSequence label = launcherActivityInfo != null ? launcherActivityInfo.getLabel() : null;
                                String charSequence = label != null ? label.toString() : null;
                                if (charSequence == null || StringHelpers.isBlank(charSequence)) {
                                    charSequence = null;
                                }
                                labelText = charSequence;
                            }
                            if (labelText != null) {
                                // Title and package name are cut to at most 160 and 256
                                // characters.
                                String title = StringHelpers.take(labelText, 160);
                                String packageName = StringHelpers.take(entryPackage, 256);
                                // Ordinal 0 takes a resource id from the entry, ordinal 3 takes
                                // the launcher activity icon at the display density, and any other
                                // ordinal decodes stored icon bytes.
                                int ordinal = entryType.ordinal();
                                Drawable drawable = null;
                                if (ordinal != 0) {
                                    if (ordinal == 3) {
                                        if (launcherActivityInfo != null) {
                                            try {
                                                drawable = launcherActivityInfo.getIcon(context2.getResources().getDisplayMetrics().densityDpi);
                                            } catch (RuntimeException e) {
                                            }
                                        }
                                    } else {
                                        Method method5 = source.iconStoreGetter;
                                        method5.getClass();
                                        // The store getter is called with a null receiver, so it
                                        // is a static accessor, and the lookup uses the entry
                                        // ref's key.
                                        Object iconStore = EntrySource.invokeQuietly(null, method5);
                                        Object iconEntry = null;
                                        if (iconStore != null) {
                                            Method method6 = source.iconLookup;
                                            method6.getClass();
                                            iconEntry = EntrySource.invokeQuietly(iconStore, method6, entryRef.key);
                                        }
                                        Object iconBytes = null;
                                        if (iconEntry != null) {
                                            Method method7 = source.iconBytesGetter;
                                            method7.getClass();
                                            iconBytes = EntrySource.invokeQuietly(iconEntry, method7);
                                        }
                                        byte[] iconData = iconBytes instanceof byte[] ? (byte[]) iconBytes : null;
                                        Bitmap bitmap = null;
                                        // Icon data over 1048576 bytes is ignored, and a fallback
                                        // icon is used instead.
                                        if (iconData != null && iconData.length <= 1048576) {
                                            BitmapFactory.Options options = new BitmapFactory.Options();
                                            // A bounds-only decode reads the image size without
                                            // allocating pixels; data that cannot be decoded
                                            // leaves the sizes at zero or below and no bitmap is
                                            // made.
                                            options.inJustDecodeBounds = true;
                                            BitmapFactory.decodeByteArray(iconData, 0, iconData.length, options);
                                            if (options.outWidth > 0 && options.outHeight > 0) {
                                                BitmapFactory.Options options2 = new BitmapFactory.Options();
                                                // The sample size doubles until the longer side
                                                // divided by it is at most 192; for a 1000x600
                                                // image, 1000, 500 and 250 are too large, so the
                                                // sample size stops at 8 and the image decodes at
                                                // about 125x75.
                                                options2.inSampleSize = 1;
                                                while (true) {
                                                    if (Math.max(options.outWidth, options.outHeight) / options2.inSampleSize <= 192) {
                                                        break;
                                                    }
                                                    options2.inSampleSize *= 2;
                                                }
                                                bitmap = BitmapFactory.decodeByteArray(iconData, 0, iconData.length, options2);
                                            }
                                        }
                                        if (bitmap != null) {
                                            Resources resources = context2.getResources();
                                            resources.getClass();
                                            drawable = new BitmapDrawable(resources, bitmap);
                                        }
                                    }
                                } else {
                                    Method method8 = source.iconResGetter;
                                    method8.getClass();
                                    Object iconRes = EntrySource.invokeQuietly(rawEntry, method8);
                                    // The icon resource getter must return a non-null Integer, or
                                    // the branch throws.
                                    iconRes.getClass();
                                    int iconResId = ((Integer) iconRes).intValue();
                                    // A resource id of 0 means no icon, which leads to the
                                    // fallback below.
                                    drawable = iconResId == 0 ? null : context2.getDrawable(iconResId);
                                }
                                // The fallback is the package's application icon, or the default
                                // activity icon when the package, the empty one included, is not
                                // installed.
                                if (drawable == null) {
                                    try {
                                        drawable = context2.getPackageManager().getApplicationIcon(entryPackage);
                                    } catch (PackageManager.NameNotFoundException e2) {
                                        drawable = context2.getPackageManager().getDefaultActivityIcon();
                                    }
                                    drawable.getClass();
                                }
                                // Every icon is redrawn into a 96x96 ARGB bitmap, stretched to
                                // fill it whatever the drawable's own size.
                                Bitmap icon = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
                                drawable.setBounds(0, 0, icon.getWidth(), icon.getHeight());
                                drawable.draw(new Canvas(icon));
                                Bitmap badge = null;
                                if (launcherActivityInfo != null) {
                                    // A fully transparent 96x96 bitmap is passed through
                                    // getUserBadgedIcon, so whatever gets drawn into it is the
                                    // user's badge alone.
                                    Bitmap emptyBitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
                                    Resources resources2 = context2.getResources();
                                    resources2.getClass();
                                    BitmapDrawable bitmapDrawable = new BitmapDrawable(resources2, emptyBitmap);
                                    Drawable badged = bitmapDrawable;
                                    try {
                                        badged = context2.getPackageManager().getUserBadgedIcon(bitmapDrawable, launcherActivityInfo.getUser());
                                    } catch (RuntimeException e3) {
                                    }
                                    badged.getClass();
                                    // Getting the same drawable back means no badge was applied,
                                    // and the badge stays null.
                                    if (badged != bitmapDrawable) {
                                        Bitmap badgeBitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
                                        badged.setBounds(0, 0, badgeBitmap.getWidth(), badgeBitmap.getHeight());
                                        badged.draw(new Canvas(badgeBitmap));
                                        // 9216 is 96 x 96, one int per pixel of the badge bitmap.
                                        int[] pixels = new int[9216];
                                        badgeBitmap.getPixels(pixels, 0, 96, 0, 0, 96, 96);
                                        // the badge is kept only if at least one pixel is not fully transparent
                                        for (int pixel : pixels) {
                                            // The top byte of an ARGB pixel is its alpha.
                                            if (pixel >>> 24 != 0) {
                                                badge = badgeBitmap;
                                            }
                                        }
                                    }
                                }
                                entryItem = new EntryItem(entryRef, title, packageName, icon, badge);
                            }
                        }
                        if (entryItem != null) {
                            items.add(entryItem);
                        }
                    }
                    // Duplicates are removed by ref, using EntryRef equality, and the first
                    // occurrence keeps its place.
                    HashSet seenRefs = new HashSet();
                    ArrayList uniqueItems = new ArrayList();
                    for (Object item : items) {
                        if (seenRefs.add(((EntryItem) item).ref)) {
                            uniqueItems.add(item);
                        }
                    }
                    // More than 256 unique entries fail the requirement before any message is
                    // sent.
                    if (uniqueItems.size() > 256) {
                        Errors.requireFailed("Failed requirement.");
                        return null;
                    }
                    int index = 0;
                    for (Object uniqueItem : uniqueItems) {
                        EntryItem entryItem2 = (EntryItem) uniqueItem;
                        // Before each send the loop stops quietly if the session has ended, its
                        // uptime deadline has passed or the coordinator has died; then neither the
                        // completion message nor the finish task is sent.
                        if (!session.active.get() || SystemClock.uptimeMillis() >= session.deadline || !transferCoordinator.isAlive()) {
                            return UnitValue.INSTANCE;
                        }
                        // index is the 0-based position of the item within the unique list.
                        session.messenger.send(SharedHelpersKt.buildMessage(session.id, index, entryItem2));
                        index++;
                    }
                    // Reaching here means every unique item was sent, so the count in the
                    // completion message equals the number of item messages.
                    String sessionId = session.id;
                    Message obtain = Message.obtain();
                    // The completion message carries the session id, a deadline of 0 and the item
                    // count, with arg1 set to 1 and no replyTo.
                    obtain.what = 11;
                    obtain.arg1 = 1;
                    obtain.replyTo = null;
                    Bundle bundle = new Bundle();
                    bundle.putString("id", sessionId);
                    bundle.putLong("deadline", 0);
                    obtain.setData(bundle);
                    obtain.getData().putInt("count", uniqueItems.size());
                    TransferCoordinator.deliver(session, obtain);
                    Handler mainHandler7 = transferCoordinator.handler;
                    // The finish task gets the coordinator and the session and runs on the
                    // coordinator's handler.
                    CoordinatorTask finishTask = new CoordinatorTask((byte) 1);
                    finishTask.first = transferCoordinator;
                    finishTask.second = session;
                    VarHandle.storeStoreFence();
                    mainHandler7.post(finishTask);
                    return UnitValue.INSTANCE;
                }

                case 8: {
                    ScrollContainerNode scrollNode2 = (ScrollContainerNode) this.first;
                    ValueRef resultRef = (ValueRef) this.second;
                    ScrollSpec scrollSpec = (ScrollSpec) this.third;
                    RequestQueue queue = scrollNode2.requestQueue;
                    // resumes the newest requests whose bounds are already in view
                    while (true) {
                        ObjectVector requests = queue.requests;
                        // Each pass looks only at the last, newest request; requests older than
                        // the first one still out of view stay queued even if their own bounds are
                        // visible.
                        int i7 = requests.size;
                        if (i7 == 0) {
                            break;
                        }
                        if (i7 == 0) {
                            ViewCallback.emptyError("MutableVector is empty.");
                            return null;
                        }
                        i7--;
                        FloatBounds requestBounds = (FloatBounds) ((ScrollRequest) requests.content[i7]).boundsProvider.invoke();
                        // Requests whose bounds provider returns null count as in view and are
                        // resumed.
                        if (requestBounds == null ? false : !ScrollContainerNode.isInView(scrollNode2, requestBounds, 0L, 0L, 3)) {
                            break;
                        }
                        ObjectVector requests2 = queue.requests;
                        ((ScrollRequest) requests2.removeAt(requests2.size - 1)).continuation.resume(UnitValue.INSTANCE);
                    }
                    // Focus tracking is switched off once the focused bounds are fully in view.
                    if (scrollNode2.trackFocused) {
                        FloatBounds focused = (FloatBounds) scrollNode2.focusedBounds.invoke();
                        if (focused != null && ScrollContainerNode.isInView(scrollNode2, focused, 0L, 0L, 3)) {
                            scrollNode2.trackFocused = false;
                        }
                    }
                    // The scroll delta for the given spec goes back to the caller through the
                    // shared reference, not through the return value.
                    resultRef.value = scrollNode2.scrollDelta(scrollSpec, 0L);
                    return UnitValue.INSTANCE;
                }

                case 9: {
                    LazyHolder lazyHolder = (LazyHolder) this.first;
                    ItemOwnerRef ownerRef = (ItemOwnerRef) this.second;
                    ItemParams itemParams = (ItemParams) this.third;
                    // Reads the item data from the lazy holder, which may compute it on this first
                    // access.
                    ItemData itemData = (ItemData) lazyHolder.getValue();
                    // The binding pairs the owner's host item source, also read lazily, with the
                    // same item data.
                    ItemBinding itemBinding = new ItemBinding((ItemSource) ownerRef.host.sourceLazy.getValue(), itemData);
                    BoundItem boundItem = new BoundItem();
                    boundItem.owner = ownerRef;
                    boundItem.data = itemData;
                    boundItem.params = itemParams;
                    boundItem.binding = itemBinding;
                    // Orders the field writes before the item is returned, so a thread that later
                    // gets the object sees them.
                    VarHandle.storeStoreFence();
                    return boundItem;
                }

                case 10: {
                    GroupVisitor visitor = (GroupVisitor) this.first;
                    TargetRef targetRef = (TargetRef) this.second;
                    GroupKey groupKey = (GroupKey) this.third;
                    GroupOwner groupOwner = (GroupOwner) targetRef.target;
                    ObjectMap groupMap = groupOwner.groupMap;
                    // The group map and its entries are made only on first use, so a key with no
                    // entry yet gets one owned by this owner.
                    if (groupMap == null) {
                        groupMap = new ObjectMap();
                        groupOwner.groupMap = groupMap;
                    }
                    Object existing = groupMap.get(groupKey);
                    if (existing == null) {
                        existing = new GroupEntry(groupOwner);
                        groupMap.set(groupKey, existing);
                    }
                    GroupEntry groupEntry = (GroupEntry) existing;
                    // The entry is marked clean before the visitor runs, so the visitor may mark
                    // it dirty again.
                    groupEntry.dirty = false;
                    visitor.visit(groupEntry, groupKey);
                    return UnitValue.INSTANCE;
                }

                case 11: {
                    TrackedList shownItems = (TrackedList) this.second;
                    TrackedMap positions = (TrackedMap) this.third;
                    // The first visible position is read once as a float and compared with each
                    // item's integer position.
                    float firstVisible = ((Number) ((ItemWindow) this.first).firstVisible.read()).floatValue();
                    int shownCount = shownItems.size();
                    TrackedList allItems = ((ItemWindow) this.first).items;
                    int size3 = allItems.size();
                    List kept = null;
                    for (int i10 = 0; i10 < size3; i10++) {
                        ItemHolder holder = (ItemHolder) allItems.get(i10);
                        if (holder.info().visible) {
                            Integer position = (Integer) positions.get(holder.key);
                            // Keeps a visible item when its position is unknown, at least one past
                            // firstVisible, or below the shown count; with firstVisible 2.5 and
                            // three shown items, position 4 (-1.5) and position 1 are kept, and
                            // position 3 (-0.5, not below 3) is dropped.
                            if (position == null || firstVisible - position.intValue() <= -1.0f || position.intValue() < shownCount) {
                                if (kept == null) {
                                    // The result list is made only when the first item is kept,
                                    // sized to the full list.
                                    kept = new ArrayList(allItems.size());
                                }
                                kept.add(holder);
                            }
                        }
                    }
                    // No kept items returns the shared empty list instead of a new one.
                    if (kept == null) {
                        return EmptyItems.LIST;
                    }
                    return kept;
                }

                case 12: {
                    ScopeUpdater updater = (ScopeUpdater) this.first;
                    LayerCoordinator layerCoordinator = (LayerCoordinator) this.second;
                    BooleanRef changedRef = (BooleanRef) this.third;
                    FloatBounds emptyBounds = FloatBounds.ZERO;
                    LayerScope scope = LayerCoordinator.SHARED_SCOPE;
                    // The updater fills the shared layer scope, which is then compared against the
                    // values cached on the coordinator.
                    updater.apply(scope);
                    boolean sameShape = Equality.areEqual(layerCoordinator.lastShape, scope.shape);
                    boolean clipChanged = layerCoordinator.lastClip != scope.clip;
                    ComposeHelpers outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density);
                    scope.outline = outline;
                    boolean hasSameBounds = Equality.areEqual(layerCoordinator.lastBounds, outline != null ? outline.bounds() : null);
                    // Tells the caller whether the outline bounds differ from the cached ones.
                    changedRef.value = !hasSameBounds;
                    // The cache is refreshed when the shape, the clip flag or the bounds changed;
                    // a missing outline is cached as zero bounds.
                    if (!sameShape || clipChanged || !hasSameBounds) {
                        layerCoordinator.lastShape = scope.shape;
                        layerCoordinator.lastClip = scope.clip;
                        FloatBounds outlineBounds;
                        if (outline == null || (outlineBounds = outline.bounds()) == null) {
                            outlineBounds = emptyBounds;
                        }
                        layerCoordinator.lastBounds = outlineBounds;
                        FloatBounds roundedBounds = emptyBounds;
                        if (outline != null) {
                            FloatBounds exactBounds = outline.bounds();
                            if (exactBounds != null) {
                                // Rounding outward gives whole-pixel bounds that still fully cover
                                // the outline.
                                IntBounds rounded = RectMath.roundOut(exactBounds);
                                roundedBounds = new FloatBounds(rounded.left, rounded.top, rounded.right, rounded.bottom);
                            }
                        }
                        layerCoordinator.lastRoundedBounds = roundedBounds;
                        // The layer is invalidated only after the first run, and only when the
                        // clip flag changed or clipping is on and the shape changed; changed
                        // bounds alone never invalidate.
                        if (layerCoordinator.initialized && (clipChanged || (layerCoordinator.lastClip && !sameShape))) {
                            layerCoordinator.owner.invalidateLayer();
                        }
                    }
                    // Set after the comparison, so the very first run fills the cache without an
                    // invalidation.
                    layerCoordinator.initialized = true;
                    return UnitValue.INSTANCE;
                }

                case 13: {
                    AnnotatedText annotatedString = (AnnotatedText) this.first;
                    TextLayoutState textLayoutState = (TextLayoutState) this.second;
                    HistorySource history = (HistorySource) this.third;
                    if (annotatedString != null) {
                        // With text given, the cursor moves by the difference between that text's
                        // offset and the current cursor, landing on the text.
                        textLayoutState.moveBy(textLayoutState.offsetOf(annotatedString) - textLayoutState.cursor);
                    }
                    // Spans are collected from the cursor onward, and the line of the last one
                    // picks which history spans to add.
                    List spans = UiHelpers.collectSpans(textLayoutState, (AnnotatedText) null, textLayoutState.cursor, (Integer) null);
                    Span lastSpan = (Span) ListOps.lastOrNull(spans);
                    Integer line = lastSpan != null ? lastSpan.line : null;
                    List historySpans = history.spansFor(line);
                    // When a line is known, the first history span keeps its start, loses its
                    // middle value and takes the current line.
                    if (line != null && !historySpans.isEmpty()) {
                        Span firstSpan = (Span) ListOps.first(historySpans);
                        List rest = ListOps.withoutFirst(historySpans);
                        historySpans = ListOps.plus(ListMaker.of(new Span(firstSpan.start, null, line)), rest);
                    }
                    // The result lists the collected spans first, then the history spans, plus the
                    // history's extra value.
                    return new SpanResult(ListOps.plus(spans, historySpans), history.extra());
                }

                // Every kind outside 0 to 13 ends up here: the listener is detached and the
                // callback is removed from the view's registry.
                default: {
                    View view = (HostView) this.first;
                    AttachListener listener = (AttachListener) this.second;
                    ViewCallback callback = (ViewCallback) this.third;
                    view.removeOnAttachStateChangeListener(listener);
                    UiHelpers.callbackRegistry(view).callbacks.remove(callback);
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws by itself, so this throw statement exists only to satisfy the
            // compiler's flow rules.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased at run time, so this cast checks nothing and the original Throwable
        // is thrown as it is.
        throw (T) thrown;
    }
}
