/*
 * Dispatches one of many small posted tasks by an integer code. The constructor stores a code and
 * a payload, and run casts the payload to the type that code expects and performs that single
 * action. Codes 0 to 28 each have a branch, and any other code marks a stream open. Several
 * branches reach private library bodies by reflection through the helper methods at the end, which
 * rethrow the bodies' failures unwrapped. Cases 26 and 27 each queue a new instance with the same
 * code and payload, so every run schedules the next.
 */
package app.dispatch3;

import android.database.Cursor;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode;
import androidx.camera.lifecycle.LifecycleCameraProviderImpl;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.SilentAudioStream;
import androidx.compose.material.ripple.RippleHostView;
import androidx.compose.ui.Actual_androidKt;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.room.RoomTrackingLiveData;
import androidx.work.ListenableFutureKt;

import app.auth.UserAccount;
import immutable.SortedKeySet;
import app.graphics.LayerGroup;
import app.io.InputStreams;
import app.mutation.PendingWrite;
import app.mutation.PendingWriteBatch;
import app.parking.ui.ItemViewModel;
import app.shared.NavigationHelper;
import app.shared.PairTask;
import com.google.android.gms.tasks.TaskCompletionSource;
import app.ui.animation.ChartCanvasDraw;
import app.util.OverviewButtonsKt;
import app.util.TaskQueue;
import app.util.WorkRequestContext;

import com.airbnb.lottie.b0;
import com.airbnb.lottie.v_2;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.util.Log;
import com.google.android.gms.internal.mlkit_vision_barcode.i1;
import com.google.android.gms.internal.mlkit_vision_barcode.wb_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.local.c0;
import com.google.firebase.firestore.local.d0;
import com.google.firebase.firestore.local.z;
import com.google.firebase.firestore.remote.Stream;
import com.google.firebase.firestore.remote.t;
import com.google.firebase.firestore.util.AsyncQueue;

import kotlinx.coroutines.Job;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.Semaphore;

import kotlin.jvm.functions.Function0;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run; the payload must have the type that branch casts to, or run
     * throws ClassCastException.
     */
    public final int taskType;
    /**
     * Held as Object because each code expects a different type; only case 13 accepts null, by
     * checking for it.
     */
    public final Object payload;

    /**
     * Always yields a case-18 task that delivers message; the sender argument is not stored.
     */
    public MultiTaskRunnable(PlayerMessage.Sender playerInternal, PlayerMessage message) {
        taskType = 18;
        this.payload = message;
    }

    /**
     * Used for every code other than 18 through this path, including the tasks that cases 26 and
     * 27 queue for themselves.
     */
    public MultiTaskRunnable(Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Codes 0 to 28 have their own branch; every other value, negatives included, takes the
        // default stream-open branch.
        switch (this.taskType) {
            case 0:
                {
                    // Case 0 resets the product selection on whatever the station view model
                    // currently holds, which must implement ProductSelectionCallbacks.
                    EVChargingProviderImpl provider = (EVChargingProviderImpl) this.payload;
                    ProductSelectionCallbacks controller = (ProductSelectionCallbacks) provider.getViewControllerSource().stationViewModel.getValue();
                    (navigation.NavigationHelper.present(provider.getNavigationPresenterCreator().createPresenter(), controller)).resetProductSelection();
                    return;
                }
            case 1:
                // Camera2CameraControl.updateSession's completion body: the in-flight options
                // update completes (a step private to the library, so its own body runs).
                runLibraryBody(Camera2CameraControl.class, "completeInFlightUpdate", (Camera2CameraControl) this.payload);
                return;
            case 2:
                // CameraX Futures' completion listener: the completer is set with no value.
                ((CallbackToFutureAdapter.Completer) this.payload).set(null);
                return;
            case 3:
                // DualSurfaceProcessor.release's body, through its own release().
                ((DualSurfaceProcessor) this.payload).release();
                return;
            case 4:
                // DualSurfaceProcessorNode.release's main-thread body: the output edges are closed
                // (the outputs are private to the library, so its own body runs).
                runLibraryBody(DualSurfaceProcessorNode.class, "lambda$release$1", (DualSurfaceProcessorNode) this.payload);
                return;
            case 5:
                // LifecycleCameraProviderImpl.shutdownAsync's main-thread body: everything is
                // unbound and the provider's cameras leave the repository (private state, so the
                // library's own body runs).
                runStaticLibraryBody(LifecycleCameraProviderImpl.class, "shutdownAsync$lambda$6", (LifecycleCameraProviderImpl) this.payload);
                return;
            case 6:
                // SilentAudioStream's posted notice that it is silenced: the callback hears the
                // silence state turn on.
                ((AudioStream.AudioStreamCallback) this.payload).onSilenceStateChanged(true);
                return;
            case 7:
                // RippleHostView.setRippleState's reset body: the ripple returns to its resting
                // state (private state, so the library's own body runs).
                runStaticLibraryBody(RippleHostView.class, "setRippleState$lambda$2", (RippleHostView) this.payload);
                return;
            case 8:
                // Compose's postDelayed body: the posted block runs.
                ((Function0) this.payload).invoke();
                return;
            case 9:
                // AndroidContentCaptureManager's change checker: content capture events for the
                // changed semantics are sent (private steps, so the library's own body runs).
                runStaticLibraryBody(AndroidContentCaptureManager.class, "contentCaptureChangeChecker$lambda$2", (AndroidContentCaptureManager) this.payload);
                return;
            case 10:
                // TextInputServiceAndroid.sendInputCommand's frame body: the queued input commands
                // are processed (private steps, so the library's own body runs).
                runStaticLibraryBody(TextInputServiceAndroid.class, "sendInputCommand$lambda$1", (TextInputServiceAndroid) this.payload);
                return;
            case 11:
                // Carousel.updateItems' posted body: the motion layout moves toward the target
                // item (private state, so the library's own body runs).
                runLibraryBody(Carousel.class, "lambda$updateItems$0", (Carousel) this.payload);
                return;
            case 12:
                // The invalidation observer's posted body: the live data is invalidated and
                // refreshes (private to the library, so its own body runs).
                runLibraryBody("androidx.room.RoomTrackingLiveData$observer$1", "onInvalidated$lambda$0", RoomTrackingLiveData.class, (RoomTrackingLiveData) this.payload);
                return;
            case 13:
                {
                    // launchFuture's cancellation listener: the coroutine's job, when there is one, is
                    // cancelled.
                    Job job = (Job) this.payload;
                    if (job != null) {
                        job.cancel(null);
                    }
                }
                return;
            case 14:
                {
                    ItemViewModel itemViewModel = (ItemViewModel) this.payload;
                    // The pending action, when set, runs first; clear is called afterwards whether
                    // or not there was one.
                    Function0 pendingAction = itemViewModel.pendingAction;
                    if (pendingAction != null) {
                        pendingAction.invoke();
                    }
                    itemViewModel.clear();
                    return;
                }
            case 15:
                ((ChartCanvasDraw) this.payload).redraw(false);
                return;
            case 16:
                {
                    // Case 16 never returns normally: the payload throwable is always rethrown, so
                    // the thread running this task fails with it.
                    Throwable th = (Throwable) this.payload;
                    // An OutOfMemoryError stays an OutOfMemoryError, now carrying the hint message
                    // with the original as its cause; every other throwable, checked or not, is
                    // wrapped in a RuntimeException.
                    if (th instanceof OutOfMemoryError) {
                        OutOfMemoryError outOfMemoryError = new OutOfMemoryError("Firestore (26.0.2) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.");
                        outOfMemoryError.initCause(th);
                        throw outOfMemoryError;
                    }
                    throw new RuntimeException("Internal error in Cloud Firestore (26.0.2).", th);
                }
            case 17:
                {
                    WorkRequestContext workRequestContext = (WorkRequestContext) this.payload;
                    ((TaskQueue) workRequestContext.queue).checkOnQueue();
                    // The task runs only while a scheduled future is recorded, and markDone is
                    // called before it, so the context is already marked when the task starts.
                    if ((ScheduledFuture) workRequestContext.scheduledFuture != null) {
                        workRequestContext.markDone();
                        ((Runnable) workRequestContext.task).run();
                    }
                    return;
                }
            case 18:
                {
                    // Case 18 hands a player message to its target on the current thread.
                    PlayerMessage message = (PlayerMessage) this.payload;
                    try {
                        // keeps the checked exception catchable below
                        if (false) {
                            throw (ExoPlaybackException) null;
                        }
                        synchronized (message) {}
                        // A cancelled message returns here without being marked processed.
                        if (message.isCanceled()) {
                            return;
                        }
                        try {
                            message.getTarget().handleMessage(message.getType(), message.getPayload());
                        } finally {
                            // Marking in finally means the message counts as processed even when
                            // the target's handler throws.
                            message.markAsProcessed(true);
                        }
                        return;
                    } catch (ExoPlaybackException e10) {
                        // A playback exception from the handler is logged and rethrown unchecked,
                        // since run cannot declare checked exceptions.
                        Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e10);
                        throw new RuntimeException(e10);
                    }
                }
            case 19:
                InputStreams.release((ByteArrayInputStream) this.payload);
                return;
            case 20:
                {
                    // Case 20 sets the layer's progress while holding the drawable's semaphore;
                    // with no layer nothing happens.
                    v_2 drawable = (v_2) this.payload;
                    Semaphore semaphore = drawable.h0;
                    LayerGroup layer = drawable.p;
                    if (layer != null) {
                        try {
                            // acquire sits outside the inner try, so the finally releases only a
                            // permit that was actually taken, and it does so even if setProgress
                            // throws.
                            semaphore.acquire();
                            try {
                                layer.setProgress(drawable.b.a());
                            } finally {
                                semaphore.release();
                            }
                        } catch (InterruptedException unused) {
                            // interrupted while waiting; this update is skipped
                        }
                    }
                    return;
                }
            case 21:
                ((b0) this.payload).c();
                return;
            case 22:
                // MaterialButton's optical-centre update: the shift is recomputed, the paddings
                // follow and the button redraws (private steps, so the library's own body runs).
                runLibraryBody(MaterialButton.class, "lambda$setOpticalCenterEnabled$1", (MaterialButton) this.payload);
                return;
            case 23:
                // The layout-change listener's posted body: the keyline state is rebuilt, through
                // the manager's notifyItemSizeChanged.
                ((CarouselLayoutManager) this.payload).notifyItemSizeChanged();
                return;
            case 24:
                ((MaterialBackOrchestrator) this.payload).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 25:
                {
                    com.google.firebase.firestore.core.o client = (com.google.firebase.firestore.core.o) this.payload;
                    UserAccount user = UserAccount.NONE;
                    // Case 25 fails fast with that message while the sync engine field is still
                    // null.
                    i1.d(client.e != null, "SyncEngine not yet initialized");
                    OverviewButtonsKt.log("FirestoreClient", "Credential changed. Current user: %s", new Object[]{null});
                    com.google.firebase.firestore.core.b0 syncEngine = client.e;
                    // Compared before assigning, so equals records whether the user actually
                    // changed; the field is overwritten either way.
                    boolean equals = syncEngine.l.equals(user);
                    syncEngine.l = user;
                    if (!equals) {
                        // On a change, each waiting pending-writes task in every list is failed
                        // with CANCELLED, then the map is emptied so none is failed twice.
                        HashMap listeners = syncEngine.j;
                        Iterator it = listeners.entrySet().iterator();
                        while (it.hasNext()) {
                            for (TaskCompletionSource taskSource : (List<TaskCompletionSource>) ((Map.Entry) it.next()).getValue()) {
                                taskSource.setException(new FirebaseFirestoreException("'waitForPendingWrites' task is cancelled due to User change.", FirebaseFirestoreException.Code.CANCELLED));
                            }
                        }
                        listeners.clear();
                        com.google.firebase.firestore.local.g localStore = syncEngine.a;
                        wb_2 persistence = localStore.a;
                        // Batches are read once before and once after the local store switches
                        // user, so keys from both users' pending writes count as changed.
                        List previousBatches = localStore.c.s();
                        localStore.c(user);
                        persistence.j("Start IndexManager", new com.google.firebase.firestore.local.f_2(localStore, 0));
                        persistence.j("Start MutationQueue", new com.google.firebase.firestore.local.f_2(localStore, 1));
                        List currentBatches = localStore.c.s();
                        // changedKeys starts from that shared value, and each insert returns the
                        // set used from then on, so the result must be reassigned.
                        SortedKeySet changedKeys = com.google.firebase.firestore.model.h.c;
                        for (Iterator it2 = Arrays.asList(new List[]{previousBatches, currentBatches}).iterator(); it2.hasNext();) {
                            List list = (List) it2.next();
                            Iterator it3 = list.iterator();
                            while (it3.hasNext()) {
                                for (PendingWrite write : ((PendingWriteBatch) it3.next()).writes) {
                                    changedKeys = changedKeys.insert(write.key);
                                }
                            }
                        }
                        syncEngine.b(localStore.f.p(changedKeys), null);
                    }
                    // This check runs whether or not the user changed, so the streams restart on
                    // any run when the flag is set.
                    t tVar = syncEngine.b;
                    if (tVar.f) {
                        OverviewButtonsKt.log("RemoteStore", "Restarting streams for new credential.");
                        tVar.d();
                    }
                    return;
                }
            case 26:
                {
                    Object[] objArr = new Object[1];
                    com.google.firebase.firestore.local.IndexBackfillScheduler scheduler = (com.google.firebase.firestore.local.IndexBackfillScheduler) this.payload;
                    com.google.firebase.firestore.local.d backfiller = scheduler.c;
                    // Case 26 runs the backfill inside a named persistence transaction and logs
                    // the count it returns.
                    objArr[0] = (Integer) backfiller.b.i("Backfill Indexes", new androidx.activity.compose.b_2(backfiller, 18));
                    // After logging, a fresh case-26 task with the same scheduler is queued on the
                    // index-backfill timer, so each run schedules the next one.
                    OverviewButtonsKt.log("IndexBackfiller", "Documents written: %s", objArr);
                    ((TaskQueue) scheduler.b).schedule(AsyncQueue.TimerId.INDEX_BACKFILL, com.google.firebase.firestore.local.d.g, new MultiTaskRunnable(scheduler, 26));
                    return;
                }
            case 27:
                {
                    NavigationHelper navigationHelper = (NavigationHelper) this.payload;
                    com.google.firebase.firestore.local.g localStore = (com.google.firebase.firestore.local.g) navigationHelper.localStore;
                    com.google.firebase.firestore.local.m collector = (com.google.firebase.firestore.local.m) navigationHelper.collector;
                    // Case 27 collects garbage in a named transaction, marks the helper started
                    // and then queues a fresh case-27 task on the garbage-collection timer,
                    // repeating like case 26.
                    com.google.firebase.firestore.local.k_2 collected = (com.google.firebase.firestore.local.k_2) localStore.a.i("Collect garbage", new PairTask(10, localStore, collector));
                    navigationHelper.started = true;
                    ((TaskQueue) navigationHelper.queue).schedule(AsyncQueue.TimerId.GARBAGE_COLLECTION, com.google.firebase.firestore.local.m.d, new MultiTaskRunnable(navigationHelper, 27));
                    return;
                }
            case 28:
                {
                    c0 c0Var = (c0) this.payload;
                    // A one-element array lets the callback built from it report back, since a
                    // lambda cannot assign a local variable; it stays FALSE unless that callback
                    // sets it.
                    Boolean[] boolArr = {Boolean.FALSE};
                    z zVar = (z) c0Var.a;
                    zVar.n("SELECT migration_name FROM data_migrations")
                            .n(new com.google.firebase.firestore.local.q(boolArr, 1));
                    if (boolArr[0]) {
                        HashSet hashSet = new HashSet<>();
                        // Every distinct uid is gathered first, and the cursor is closed before
                        // any per-user work starts.
                        Cursor cursor = zVar.n("SELECT DISTINCT uid FROM mutation_queues").D();
                        try {
                            while (cursor.moveToNext()) {
                                hashSet.add(cursor.getString(0));
                            }
                        } catch (Throwable th4) {
                            // On failure the cursor is closed here and a close failure is attached
                            // as suppressed, so the original error is what propagates; on success
                            // it is closed after the loop instead.
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (Throwable th5) {
                                    th4.addSuppressed(th5);
                                }
                            }
                            throw th4;
                        }
                        cursor.close();
                        d0 d0Var = zVar.f;
                        for (String uid : (HashSet<String>) hashSet) {
                            UserAccount account = new UserAccount(uid);
                            // For each user, the keys of all pending batches are gathered, and the
                            // documents for them are applied through a new context built from that
                            // user's queues.
                            com.google.firebase.firestore.local.v_2 mutationQueue = zVar.c(account, zVar.b(account));
                            Set keys = new HashSet<>();
                            for (PendingWriteBatch batch : (ArrayList<PendingWriteBatch>) mutationQueue.s()) {
                                keys.addAll(batch.getKeys());
                            }
                            WorkRequestContext overlays = zVar.a(account);
                            new WorkRequestContext(d0Var, mutationQueue, overlays, zVar.b(account), 16).applyDocuments(d0Var.c(keys));
                        }
                        // The migration row is deleted only after every user is processed, so a
                        // failure partway through leaves the row in place for the next run.
                        zVar.m("DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS");
                    }
                    return;
                }
            default:
                {
                    Object[] objArr = new Object[1];
                    // Default, for any code outside 0 to 28: the payload's held stream is marked
                    // open and logged with its identity hash in hex.
                    com.google.firebase.firestore.remote.b_2 stream = (com.google.firebase.firestore.remote.b_2) ((com.google.android.gms.internal.mlkit_common.f_2) this.payload).d_2;
                    String simpleName = stream.getClass().getSimpleName();
                    objArr[0] = System.identityHashCode(stream);
                    OverviewButtonsKt.log(simpleName, "(%x) Stream is open", objArr);
                    stream.i = Stream.State.Open;
                    stream.m.b();
                    // The timer is scheduled only when none is stored yet, so repeated opens do
                    // not stack timers.
                    if (stream.a == null) {
                        stream.a = stream.f.schedule(stream.h_2, com.google.firebase.firestore.remote.b_2.q_2,
                                new com.google.firebase.firestore.remote.a_2(stream, 1));
                    }
                    return;
                }
        }
    }

    /** Runs the served library's own private instance body on target. */
    private static void runLibraryBody(Class<?> owner, String name, Object target) {
        // getDeclaredMethod sees only methods declared on owner itself, so name must match a
        // no-argument method of that exact class, not an inherited one.
        invokeLibraryBody(owner, name, new Class<?>[0], target);
    }

    /** Runs the served library's own private static body with its one argument, of the owner's type. */
    private static void runStaticLibraryBody(Class<?> owner, String name, Object argument) {
        // The parameter list is exactly one entry of owner's type, so the static body must declare
        // a single parameter of that exact type.
        invokeLibraryBody(owner, name, new Class<?>[]{owner}, null, argument);
    }

    /** Runs a private static body of the named library class with its one argument. */
    private static void runLibraryBody(String owner, String name, Class<?> argumentType, Object argument) {
        try {
            // Class.forName expects the binary name, with $ for nested classes; a missing class
            // becomes IllegalStateException.
            invokeLibraryBody(Class.forName(owner), name, new Class<?>[]{argumentType}, null, argument);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A failure inside the body is thrown on. */
    private static void invokeLibraryBody(Class<?> owner, String name, Class<?>[] types, Object target, Object... args) {
        try {
            java.lang.reflect.Method body = owner.getDeclaredMethod(name, types);
            // setAccessible is needed because the bodies are private; invoke with a null target
            // runs a static method.
            body.setAccessible(true);
            body.invoke(target, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // The reflective wrapper is removed so callers see the body's own RuntimeException or
            // Error; a checked cause is wrapped in a RuntimeException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            // Lookup and access failures become IllegalStateException; this catch follows
            // InvocationTargetException, a subclass, so failures inside the body never reach it.
            throw new IllegalStateException(e);
        }
    }
}
