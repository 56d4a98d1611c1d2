package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * Base of the message builders: it keeps the type's default instance and builds on a new mutable
 * instance of the message (operation 4 of the default instance).
 */
public class y0_2 {
    protected final c1_2 defaultInstance;
    protected c1_2 instance;

    protected y0_2(c1_2 defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (c1_2) defaultInstance.m(4, null);
    }
}
