package com.google.android.gms.internal.mlkit_vision_barcode;

import java.util.Iterator;
import java.util.Map;

/**
 * The app's own key iterator of a sorted set (shrunk name): it walks the entries of the set's map
 * ({@link #b}) and answers their keys.
 */
public final class f0 implements Iterator<Object> {
    public final Iterator<?> b;

    public f0(Iterator<?> entries) {
        this.b = entries;
    }

    @Override
    public boolean hasNext() {
        return b.hasNext();
    }

    @Override
    public Object next() {
        return ((Map.Entry<?, ?>) b.next()).getKey();
    }

    @Override
    public void remove() {
        b.remove();
    }
}
