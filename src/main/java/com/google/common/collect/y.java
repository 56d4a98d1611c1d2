package com.google.common.collect;

import java.util.LinkedHashMap;

/** A map that keeps its keys in insertion order; a() creates an empty one. */
public final class y<K, V> extends LinkedHashMap<K, V> {

    public static <K, V> y<K, V> a() {
        return new y<>();
    }
}
