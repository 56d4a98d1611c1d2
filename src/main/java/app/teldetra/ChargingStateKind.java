/*
 * Four shared ChargingStateKind instances, FIRST to FOURTH, extending ad_2. They declare no
 * fields, so they differ only as separate objects.
 */
package app.teldetra;

import com.google.android.gms.internal.mlkit_vision_barcode.ad_2;

public final class ChargingStateKind extends ad_2 {
    public static final ChargingStateKind FIRST = new ChargingStateKind();
    public static final ChargingStateKind SECOND = new ChargingStateKind();
    public static final ChargingStateKind THIRD = new ChargingStateKind();
    public static final ChargingStateKind FOURTH = new ChargingStateKind();
}
