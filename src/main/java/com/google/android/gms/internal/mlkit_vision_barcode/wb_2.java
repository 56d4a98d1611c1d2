package com.google.android.gms.internal.mlkit_vision_barcode;

/**
 * The document store's persistence (shrunk name): named transactions, and the reference
 * delegate that tracks which documents targets still use.
 */
public interface wb_2 {
    /** The reference delegate. */
    ReferenceDelegate e();

    /** Runs operation as one transaction named by action. */
    void j(String action, Runnable operation);

    /** Runs query as one transaction named by action and gives its result. */
    <T> T i(String action, java.util.function.Supplier<T> query);

    /** The delegate that tracks document references for garbage collection. */
    interface ReferenceDelegate {
        /** The current listen sequence number. */
        long f();

        /** Drops a target's reference to the document (its key): once unreferenced it may be collected. */
        void h(Object key);
    }

    /** A part of the store kept per user (index manager, mutation queue), started in its own run. */
    interface Part {
        void start();
    }
}
