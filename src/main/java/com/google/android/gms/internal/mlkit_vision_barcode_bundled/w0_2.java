package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.Arrays;
import java.util.RandomAccess;

/**
 * A repeated float field: b holds the values, c how many are used. d is the shared empty,
 * immutable list; d(value) appends, growing the array by half when it is full.
 */
public final class w0_2 extends k0_2<Float> implements g1_2, RandomAccess {
    public static final w0_2 d = new w0_2(new float[0], 0, false);

    public float[] b;
    public int c;

    public w0_2(float[] values, int size, boolean mutable) {
        super(mutable);
        this.b = values;
        this.c = size;
    }

    public final void d(float value) {
        ensureMutable();
        if (c == b.length) {
            b = Arrays.copyOf(b, ((c * 3) / 2) + 1);
        }
        b[c++] = value;
        modCount++;
    }

    @Override
    public w0_2 zzd(int capacity) {
        if (capacity < c) {
            throw new IllegalArgumentException();
        }
        return new w0_2(Arrays.copyOf(b, capacity), c, true);
    }

    @Override
    public Float get(int index) {
        if (index < 0 || index >= c) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + c);
        }
        return b[index];
    }

    @Override
    public int size() {
        return c;
    }
}
