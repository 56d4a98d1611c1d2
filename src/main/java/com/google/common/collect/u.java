package com.google.common.collect;

/** Argument checks used while collections are built. */
public final class u {

    private u() {
    }

    /** Fails when the entry's key or value is null. */
    public static void d(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    /** Fails when {@code value} is negative, naming it {@code name}. */
    public static int e(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
