/*
 * Four shared ChargingActionKind instances extending dd_2. ProgressFlowCollector passes
 * STOP_FAILED and RECEIPT_FAILED to updateUi when a stop or receipt request fails.
 */
package app.teldetra;

import com.google.android.gms.internal.mlkit_vision_barcode.dd_2;

public final class ChargingActionKind extends dd_2 {
    public static final ChargingActionKind FIRST = new ChargingActionKind();
    public static final ChargingActionKind STOP_FAILED = new ChargingActionKind();
    public static final ChargingActionKind RECEIPT_FAILED = new ChargingActionKind();
    public static final ChargingActionKind LAST = new ChargingActionKind();
}
