/*
 * Holds one shared x1_2 subclass instance created at class load.
 */
package ui;

import com.google.android.gms.internal.mlkit_vision_barcode.x1_2;

public final class ComposableSingletonA extends x1_2 {
    public static final ComposableSingletonA INSTANCE = new ComposableSingletonA();
}
