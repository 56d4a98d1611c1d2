package com.google.android.gms.internal.mlkit_vision_barcode;

import java.util.Locale;

/** Hard assertions of the sync and local-store code: a failed one is an internal error. */
public final class i1 {
    private i1() {
    }

    /**
     * Throws AssertionError with the message formatted from format and args when condition is
     * false.
     */
    public static void d(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(Locale.ROOT, format, args));
        }
    }
}
