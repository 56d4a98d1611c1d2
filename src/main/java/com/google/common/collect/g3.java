package com.google.common.collect;

import java.util.Collections;

/** The empty unmodifiable list (e). */
public final class g3 {
    public static final w0_2<Object> e = new w0_2<>(Collections.emptyList());

    private g3() {
    }
}
