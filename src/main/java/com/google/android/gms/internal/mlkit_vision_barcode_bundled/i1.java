package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.List;

/** A repeated message field; zzd gives a mutable copy with the given capacity. */
public interface i1<E> extends List<E> {
    i1<E> zzd(int capacity);
}
