/*
 * The shared ReceiptEvent instance that ProgressFlowCollector passes to handleEvent after a loaded
 * stop result.
 */
package app.teldetra;

import com.google.android.gms.internal.mlkit_vision_barcode.bd_2;

public final class ReceiptEvent extends bd_2 {
    public static final ReceiptEvent INSTANCE = new ReceiptEvent();
}
