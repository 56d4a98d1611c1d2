// Stand-in for Firestore's mutation queue (shrunk to local.v_2; Firestore is not served here): one
// user's local writes not yet acknowledged, as batches (s()), and the write stream's last token.
package com.google.firebase.firestore.local;

import app.mutation.PendingWriteBatch;

import com.google.android.gms.internal.mlkit_vision_barcode.wb_2;
import com.google.protobuf.ByteString;

import java.util.List;

public interface v_2 extends wb_2.Part {
    /** All pending batches, oldest first. */
    List<PendingWriteBatch> s();

    /**
     * Keeps the stream token the write stream last received and writes the queue's metadata with
     * it.
     */
    void setLastStreamToken(ByteString streamToken);
}
