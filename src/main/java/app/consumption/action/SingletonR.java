/*
 * Provides one u1 subclass instance, created when the class loads.
 */
package app.consumption.action;

import com.google.android.gms.internal.mlkit_vision_barcode.u1;

public final class SingletonR extends u1 {
    public static final SingletonR INSTANCE = new SingletonR();
}
