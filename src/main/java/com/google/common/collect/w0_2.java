package com.google.common.collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** An unmodifiable list, copied from what it is made of. */
public class w0_2<E> extends AbstractList<E> {
    private final List<E> elements;

    w0_2(List<E> elements) {
        this.elements = Collections.unmodifiableList(elements);
    }

    /** A list holding a copy of the given elements, in their order. */
    public static <E> w0_2<E> q(Collection<? extends E> elements) {
        if (elements instanceof w0_2) {
            @SuppressWarnings("unchecked")
            w0_2<E> list = (w0_2<E>) elements;
            return list;
        }
        return new w0_2<>(new ArrayList<E>(elements));
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
