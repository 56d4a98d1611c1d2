package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.AbstractList;

/** Base of the repeated fields; a (mutable) is false for the shared empty lists. */
public abstract class k0_2<E> extends AbstractList<E> implements i1<E> {
    public boolean a;

    protected k0_2(boolean mutable) {
        this.a = mutable;
    }

    protected final void ensureMutable() {
        if (!a) {
            throw new UnsupportedOperationException();
        }
    }
}
