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
import androidx.room.RoomTrackingLiveData$observer$1;
import androidx.work.ListenableFutureKt;

import app.auth.UserAccount;
import app.collections.SortedKeySet;
import dialogs.DialogRegister;
import app.dispatch5.PlayerImplInternal;
import app.graphics.LayerGroup;
import app.io.InputStreams;
import app.events.MessageSender;
import app.mutation.PendingWrite;
import app.mutation.PendingWriteBatch;
import app.parking.ui.ItemViewModel;
import app.shared.NavigationHelper;
import app.shared.PairTask;
import app.tasks.TaskSource;
import app.ui.animation.ChartCanvasDraw;
import app.util.OverviewButtonsKt;
import app.util.TaskQueue;
import app.util.WorkRequestContext;

import com.airbnb.lottie.b0;
import com.airbnb.lottie.v_2;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.gms.internal.mlkit_vision_barcode.i1;
import com.google.android.gms.internal.mlkit_vision_barcode.wb_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.local.c0;
import com.google.firebase.firestore.local.d0;
import com.google.firebase.firestore.local.z;
import com.google.firebase.firestore.remote.Stream$State;
import com.google.firebase.firestore.remote.t;
import com.google.firebase.firestore.util.AsyncQueue$TimerId;

import coroutinescope.ChartDetailContent;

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

/**
 * Runs one of many unrelated jobs, chosen by taskType. The payload's runtime type must match what
 * that case casts it to, or run() fails with a ClassCastException. Any taskType outside 0 to 28
 * goes to the default case.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int taskType;
    public final Object payload;

    /**
     * Always selects case 18. Only the message is kept; the player argument is not stored.
     */
    public MultiTaskRunnable(PlayerImplInternal playerInternal, DialogRegister message) {
        taskType = 18;
        this.payload = message;
    }

    /**
     * taskType picks the case in run(), and payload must be the type that case expects.
     */
    public MultiTaskRunnable(Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                {
                    EVChargingProviderImpl provider = (EVChargingProviderImpl) this.payload;
                    ProductSelectionCallbacks controller = (ProductSelectionCallbacks) provider.getViewControllerSource().stationViewModel.getValue();
                    ((ProductSelectionCallbacks) navigation.NavigationHelper.present(provider.getNavigationPresenterCreator().createPresenter(), controller)).resetProductSelection();
                    return;
                }
            case 1:
                Camera2CameraControl.d((Camera2CameraControl) this.payload);
                return;
            case 2:
                // CameraX Futures' completion listener: the completer is set with no value.
                ((CallbackToFutureAdapter.Completer) this.payload).set(null);
                return;
            case 3:
                DualSurfaceProcessor.d((DualSurfaceProcessor) this.payload);
                return;
            case 4:
                DualSurfaceProcessorNode.a((DualSurfaceProcessorNode) this.payload);
                return;
            case 5:
                LifecycleCameraProviderImpl.a((LifecycleCameraProviderImpl) this.payload);
                return;
            case 6:
                // SilentAudioStream's posted notice that it is silenced: the callback hears the
                // silence state turn on.
                ((AudioStream.AudioStreamCallback) this.payload).onSilenceStateChanged(true);
                return;
            case 7:
                RippleHostView.a((RippleHostView) this.payload);
                return;
            case 8:
                // Compose's postDelayed body: the posted block runs.
                ((Function0) this.payload).invoke();
                return;
            case 9:
                AndroidContentCaptureManager.a((AndroidContentCaptureManager) this.payload);
                return;
            case 10:
                TextInputServiceAndroid.a((TextInputServiceAndroid) this.payload);
                return;
            case 11:
                Carousel.a((Carousel) this.payload);
                return;
            case 12:
                RoomTrackingLiveData$observer$1.a((RoomTrackingLiveData) this.payload);
                return;
            case 13:
                ListenableFutureKt.e((ChartDetailContent) this.payload);
                return;
            case 14:
                {
                    ItemViewModel itemViewModel = (ItemViewModel) this.payload;
                    // A null pending action is skipped and clear() still runs. If the action
                    // throws, clear() is not reached.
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
                    // This case always throws. An OutOfMemoryError is rethrown as a new
                    // OutOfMemoryError with the original as its cause, so it stays an Error. Any
                    // other throwable is wrapped in a RuntimeException.
                    Throwable th = (Throwable) this.payload;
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
                    // A null future means nothing is pending, so the task is skipped. markDone()
                    // runs before the task, so the context is marked done even if the task throws.
                    if ((ScheduledFuture) workRequestContext.scheduledFuture != null) {
                        workRequestContext.markDone();
                        ((Runnable) workRequestContext.task).run();
                    }
                    return;
                }
            case 18:
                {
                    DialogRegister message = (DialogRegister) this.payload;
                    try {
                        // keeps the checked exception catchable below
                        if (false) {
                            throw (ExoPlaybackException) null;
                        }
                        // The empty block takes and releases the message's monitor. It waits out
                        // any thread holding that lock and makes that thread's writes visible here
                        // before delivery.
                        synchronized (message) {}
                        try {
                            message.target.handleMessage(message.type, message.payload);
                        } finally {
                            // The message is marked processed even when handleMessage throws.
                            message.markProcessed(true);
                        }
                        return;
                    } catch (ExoPlaybackException e10) {
                        // Logged, then wrapped so the failure leaves run() as an unchecked
                        // exception.
                        MessageSender.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e10);
                        throw new RuntimeException(e10);
                    }
                }
            case 19:
                InputStreams.release((ByteArrayInputStream) this.payload);
                return;
            case 20:
                {
                    v_2 drawable = (v_2) this.payload;
                    Semaphore semaphore = drawable.h0;
                    LayerGroup layer = drawable.p;
                    // Without a layer there is nothing to update. The semaphore makes this
                    // progress update take turns with other holders of the same permit.
                    if (layer != null) {
                        try {
                            semaphore.acquire();
                            layer.setProgress(drawable.b.a());
                        } catch (InterruptedException unused) {
                            // interrupted while waiting; this update is skipped
                        } finally {
                            semaphore.release();
                        }
                    }
                    return;
                }
            case 21:
                ((b0) this.payload).c();
                return;
            case 22:
                MaterialButton.a((MaterialButton) this.payload);
                return;
            case 23:
                CarouselLayoutManager.a((CarouselLayoutManager) this.payload);
                return;
            case 24:
                ((MaterialBackOrchestrator) this.payload).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 25:
                {
                    com.google.firebase.firestore.core.o client = (com.google.firebase.firestore.core.o) this.payload;
                    UserAccount user = UserAccount.NONE;
                    // Fails fast if the sync engine has not been created yet.
                    i1.d(client.e != null, "SyncEngine not yet initialized");
                    OverviewButtonsKt.log("FirestoreClient", "Credential changed. Current user: %s", new Object[]{null});
                    com.google.firebase.firestore.core.b0 syncEngine = client.e;
                    // The comparison is made before the user is overwritten. Listeners and local
                    // state are switched only on a real change; setting the same user again does
                    // neither.
                    boolean equals = syncEngine.l.equals(user);
                    syncEngine.l = user;
                    if (!equals) {
                        HashMap listeners = syncEngine.j;
                        Iterator it = listeners.entrySet().iterator();
                        while (it.hasNext()) {
                            // Every listener of every query fails with CANCELLED, then the map is
                            // emptied, so no listener outlives the user switch.
                            for (TaskSource taskSource : (List<TaskSource>) ((Map.Entry) it.next()).getValue()) {
                                taskSource.fail(new FirebaseFirestoreException(FirebaseFirestoreException.Code.CANCELLED));
                            }
                        }
                        listeners.clear();
                        com.google.firebase.firestore.local.g localStore = syncEngine.a;
                        wb_2 persistence = localStore.a;
                        // Pending batches are read before and after the switch, so keys written by
                        // either user are recomputed. Example: before writes A and B, after writes
                        // B and C, so changedKeys becomes {A, B, C}.
                        List previousBatches = localStore.c.s();
                        localStore.c(user);
                        // The index manager is started before the mutation queue, each in its own
                        // named persistence run.
                        persistence.j("Start IndexManager", new com.google.firebase.firestore.local.f_2(localStore, 0));
                        persistence.j("Start MutationQueue", new com.google.firebase.firestore.local.f_2(localStore, 1));
                        List currentBatches = localStore.c.s();
                        SortedKeySet changedKeys = com.google.firebase.firestore.model.h.c;
                        for (Iterator it2 = Arrays.asList(new List[]{previousBatches, currentBatches}).iterator(); it2.hasNext();) {
                            List list = (List) it2.next();
                            Iterator it3 = list.iterator();
                            while (it3.hasNext()) {
                                for (PendingWrite write : (ArrayList<PendingWrite>) ((PendingWriteBatch) it3.next()).writes) {
                                    // insert returns the set that is kept, so its result is
                                    // reassigned on every call.
                                    changedKeys = changedKeys.insert(write.key);
                                }
                            }
                        }
                        syncEngine.b(localStore.f.p(changedKeys), null);
                    }
                    // The stream restart does not depend on the user changing; it depends only on
                    // tVar.f.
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
                    com.google.firebase.firestore.local.c_2 scheduler = (com.google.firebase.firestore.local.c_2) this.payload;
                    com.google.firebase.firestore.local.d backfiller = (com.google.firebase.firestore.local.d) scheduler.c;
                    // The backfill runs inside a persistence run named "Backfill Indexes", and the
                    // number of documents written is logged.
                    objArr[0] = (Integer) backfiller.b.i("Backfill Indexes", new androidx.activity.compose.b_2(backfiller, 18));
                    OverviewButtonsKt.log("IndexBackfiller", "Documents written: %s", objArr);
                    ((TaskQueue) scheduler.b).schedule(AsyncQueue$TimerId.INDEX_BACKFILL, com.google.firebase.firestore.local.d.g, new MultiTaskRunnable(scheduler, 26));
                    return;
                }
            case 27:
                {
                    NavigationHelper navigationHelper = (NavigationHelper) this.payload;
                    com.google.firebase.firestore.local.g localStore = (com.google.firebase.firestore.local.g) navigationHelper.localStore;
                    com.google.firebase.firestore.local.m collector = (com.google.firebase.firestore.local.m) navigationHelper.collector;
                    // Garbage is collected in one persistence run. started is set before the next
                    // round is queued, and each round schedules the following one.
                    com.google.firebase.firestore.local.k_2 collected = (com.google.firebase.firestore.local.k_2) localStore.a.i("Collect garbage", new PairTask(10, localStore, collector));
                    navigationHelper.started = true;
                    ((TaskQueue) navigationHelper.queue).schedule(AsyncQueue$TimerId.GARBAGE_COLLECTION, com.google.firebase.firestore.local.m.d, new MultiTaskRunnable(navigationHelper, 27));
                    return;
                }
            case 28:
                {
                    c0 c0Var = (c0) this.payload;
                    // The one-element array lets the row callback report a result. The migration
                    // body runs only if the callback set it to true.
                    Boolean[] boolArr = {Boolean.FALSE};
                    z zVar = (z) c0Var.a;
                    zVar.n("SELECT migration_name FROM data_migrations")
                            .n(new com.google.firebase.firestore.local.q(boolArr, 1));
                    if (boolArr[0]) {
                        HashSet hashSet = new HashSet<>();
                        // Distinct uids, one per user that has a mutation queue. The cursor is
                        // closed on both paths, and a failure from close() is added as suppressed
                        // to the original exception.
                        Cursor cursor = zVar.n("SELECT DISTINCT uid FROM mutation_queues").D();
                        try {
                            while (cursor.moveToNext()) {
                                hashSet.add(cursor.getString(0));
                            }
                        } catch (Throwable th4) {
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
                            com.google.firebase.firestore.local.v_2 mutationQueue = zVar.c(account, zVar.b(account));
                            // A set, so a key written by several batches is applied once.
                            Set keys = new HashSet<>();
                            for (PendingWriteBatch batch : (ArrayList<PendingWriteBatch>) mutationQueue.s()) {
                                keys.addAll(batch.getKeys());
                            }
                            WorkRequestContext overlays = zVar.a(account);
                            // Overlays for this user's pending keys are built from the current
                            // documents.
                            new WorkRequestContext(d0Var, mutationQueue, overlays, zVar.b(account), 16).applyDocuments(d0Var.c(keys));
                        }
                        // The BUILD_OVERLAYS entry is removed only after every user has been
                        // processed. A throw earlier leaves it in place.
                        zVar.m("DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS");
                    }
                    return;
                }
            default:
                {
                    Object[] objArr = new Object[1];
                    com.google.firebase.firestore.remote.b_2 stream = (com.google.firebase.firestore.remote.b_2) ((com.google.android.gms.internal.mlkit_common.f_2) this.payload).d_2;
                    String simpleName = stream.getClass().getSimpleName();
                    // The identity hash, printed in hex, tells stream instances apart in the log.
                    objArr[0] = System.identityHashCode(stream);
                    OverviewButtonsKt.log(simpleName, "(%x) Stream is open", objArr);
                    stream.i = Stream$State.Open;
                    stream.m.b();
                    // The timer is created only when none exists, so opening again does not stack
                    // a second one.
                    if (stream.a == null) {
                        stream.a = stream.f.a(stream.h_2, com.google.firebase.firestore.remote.b_2.q_2,
                                new com.google.firebase.firestore.remote.a_2(stream, 1));
                    }
                    return;
                }
        }
    }
}
