package com.google.common.collect;

import java.util.Collections;
import java.util.Map;

/** The empty unmodifiable map (g). */
public final class l3_2 {
    public static final Map<String, String> g = Collections.emptyMap();

    private l3_2() {
    }
}
