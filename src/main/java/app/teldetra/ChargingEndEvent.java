/*
 * A single shared ChargingEndEvent, a bd_2 subclass that declares no fields.
 */
package app.teldetra;

import com.google.android.gms.internal.mlkit_vision_barcode.bd_2;

public final class ChargingEndEvent extends bd_2 {
    public static final ChargingEndEvent INSTANCE = new ChargingEndEvent();
}
