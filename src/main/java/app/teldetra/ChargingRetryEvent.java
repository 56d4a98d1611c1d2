/*
 * A single shared ChargingRetryEvent, a cd_2 subclass that declares no fields.
 */
package app.teldetra;

import com.google.android.gms.internal.mlkit_vision_barcode.cd_2;

public final class ChargingRetryEvent extends cd_2 {
    public static final ChargingRetryEvent INSTANCE = new ChargingRetryEvent();
}
