package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/** A message's field information: its default instance, the encoded info and the field objects. */
public final class x1_2 {
    public final c1_2 a;
    public final String b;
    public final Object[] c;

    public x1_2(c1_2 defaultInstance, String info, Object[] objects) {
        this.a = defaultInstance;
        this.b = info;
        this.c = objects;
    }
}
