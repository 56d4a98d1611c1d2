/*
 * Immutable pd subclass wrapping one arbitrary value; LazyValueHolder stores its state as one of
 * these.
 */
package app.common;

import com.google.android.gms.internal.mlkit_vision_barcode.pd;

public final class ValueState extends pd {
    public final Object value;

    public ValueState(Object obj) {
        this.value = obj;
    }
}
