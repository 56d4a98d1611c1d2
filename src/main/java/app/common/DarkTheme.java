/*
 * Stateless singleton subclass of rd_2, reached through INSTANCE; it adds no members.
 */
package app.common;

import com.google.android.gms.internal.mlkit_vision_barcode.rd_2;

public final class DarkTheme extends rd_2 {
    public static final DarkTheme INSTANCE = new DarkTheme();
}
