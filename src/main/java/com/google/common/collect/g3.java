package com.google.common.collect;

import java.util.Collections;
import java.util.List;

/** An unmodifiable list held in one backing list; e is the empty one. */
public final class g3<E> extends w0_2<E> {
    public static final g3<Object> e = new g3<>(Collections.emptyList());

    g3(List<E> elements) {
        super(elements);
    }
}
