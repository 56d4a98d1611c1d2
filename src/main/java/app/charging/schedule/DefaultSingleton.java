/*
 * Holds one shared instance of an s1_2 subclass that adds no members.
 */
package app.charging.schedule;

import com.google.android.gms.internal.mlkit_vision_barcode.s1_2;

public final class DefaultSingleton extends s1_2 {
    public static final DefaultSingleton instance = new DefaultSingleton();
}
