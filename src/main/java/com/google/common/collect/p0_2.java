package com.google.common.collect;

/** Growth of the arrays that immutable collection builders fill. */
public final class p0_2 {

    private p0_2() {
    }

    /**
     * The capacity to grow an array of {@code oldCapacity} to so that it holds at least
     * {@code minCapacity} elements: half as much again plus one, or the next power of two when
     * that is not enough, capped at Integer.MAX_VALUE.
     */
    public static int f(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than MAX_VALUE elements");
        }
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        if (newCapacity < 0) {
            newCapacity = Integer.MAX_VALUE;
        }
        return newCapacity;
    }
}
