package app.util;

import app.mutation.PendingWriteBatch;

import com.google.android.gms.internal.mlkit_vision_barcode.wb_2;
import com.google.firebase.firestore.local.d0;
import com.google.firebase.firestore.local.v_2;
import com.google.firebase.firestore.util.AsyncQueue;

import immutable.SortedKeySet;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One class for several parts of the document store, told apart by kind:
 * <ul>
 * <li>a task scheduled to run later on a {@link TaskQueue} (its queue, what it is for, the task,
 * and the pending schedule {@link #scheduledFuture}, null once the task is done);</li>
 * <li>kind 16, a user's local view of documents: the cached server documents with that user's
 * pending writes laid over them, the overlays kept in another of these ({@link #overlays});</li>
 * <li>an overlay store: for each document key, the latest pending batch that writes it.</li>
 * </ul>
 */
public final class WorkRequestContext {
    public final Object queue;
    public final AsyncQueue.TimerId timerId;
    public final Object task;
    public volatile Object scheduledFuture;

    private final int kind;
    private final d0 remoteDocuments;
    private final v_2 mutationQueue;
    private final WorkRequestContext overlays;
    private final wb_2.Part indexManager;
    private final Map<Object, PendingWriteBatch> overlayByKey = new ConcurrentHashMap<>();

    public WorkRequestContext(TaskQueue queue, AsyncQueue.TimerId timerId, Runnable task) {
        this.queue = queue;
        this.timerId = timerId;
        this.task = task;
        this.kind = 0;
        this.remoteDocuments = null;
        this.mutationQueue = null;
        this.overlays = null;
        this.indexManager = null;
    }

    /** A user's local view of documents (kind 16) over the caches it reads and writes. */
    public WorkRequestContext(d0 remoteDocuments, v_2 mutationQueue, WorkRequestContext overlays, wb_2.Part indexManager, int kind) {
        this.queue = null;
        this.timerId = null;
        this.task = null;
        this.kind = kind;
        this.remoteDocuments = remoteDocuments;
        this.mutationQueue = mutationQueue;
        this.overlays = overlays;
        this.indexManager = indexManager;
    }

    /** Marks the task done: nothing is pending any more and the queue forgets it. */
    public void markDone() {
        scheduledFuture = null;
        ((TaskQueue) queue).remove(this);
    }

    /**
     * Recomputes and saves the overlays of the documents: each key's overlay is the latest pending
     * batch that writes it; a key no batch writes keeps none.
     */
    public void applyDocuments(Map<Object, Object> documents) {
        List<PendingWriteBatch> batches = mutationQueue.s();
        for (Object key : documents.keySet()) {
            PendingWriteBatch latest = null;
            for (PendingWriteBatch batch : batches) {
                if (batch.getKeys().contains(key)) {
                    latest = batch;
                }
            }
            if (latest != null) {
                overlays.overlayByKey.put(key, latest);
            } else {
                overlays.overlayByKey.remove(key);
            }
        }
    }

    /** The documents for the keys as this view shows them (the cached server documents), by key. */
    public Map<Object, Object> p(SortedKeySet keys) {
        Set<Object> keySet = new HashSet<>();
        for (Object key : keys) {
            keySet.add(key);
        }
        return remoteDocuments.c(keySet);
    }
}
