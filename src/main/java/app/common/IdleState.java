/*
 * Memberless subclass of pd; it carries no data of its own.
 */
package app.common;

import com.google.android.gms.internal.mlkit_vision_barcode.pd;

public final class IdleState extends pd {
}
