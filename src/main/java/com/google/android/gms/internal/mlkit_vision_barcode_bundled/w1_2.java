/*
 * A repeated message field over an ArrayList: zzd copies it into a new mutable list, and add
 * refuses changes on an immutable one such as d.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.ArrayList;

/** A repeated message field backed by an ArrayList; d is the shared empty, immutable list. */
public final class w1_2<E> extends k0_2<E> {
    public static final w1_2 d = new w1_2(new ArrayList(0), false);

    private final ArrayList<E> items;

    private w1_2(ArrayList<E> items, boolean mutable) {
        super(mutable);
        this.items = items;
    }

    @Override
    public w1_2<E> zzd(int capacity) {
        // The copy is always mutable, even when made from d; a capacity below the size just lets
        // addAll grow the list.
        ArrayList<E> copy = new ArrayList<>(capacity);
        copy.addAll(items);
        return new w1_2<>(copy, true);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, E element) {
        ensureMutable();
        items.add(index, element);
        modCount++;
    }
}
