/*
 * Collects elements in a growable list; g() copies them into a new g3, so later a() calls leave
 * lists already built unchanged.
 */
package com.google.common.collect;

import java.util.ArrayList;
import java.util.List;

/** Builds an unmodifiable list: a(element) adds, g() builds. */
public final class s0_2<E> {
    private final List<E> elements;

    public s0_2(int expectedSize) {
        this.elements = new ArrayList<>(expectedSize);
    }

    public s0_2<E> a(E element) {
        elements.add(element);
        return this;
    }

    public g3<E> g() {
        return new g3<>(new ArrayList<>(elements));
    }
}
