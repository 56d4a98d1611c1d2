/*
 * Subclasses t1_2 and creates two distinct instances at class load, each kept in its own static
 * field.
 */
package app.consumption.action;

import com.google.android.gms.internal.mlkit_vision_barcode.t1_2;

public final class SingletonP extends t1_2 {
    public static final SingletonP INSTANCE_ONE = new SingletonP();
    public static final SingletonP INSTANCE_TWO = new SingletonP();
}
