package com.airbnb.lottie;

import app.graphics.LayerGroup;

import java.util.concurrent.Semaphore;

/**
 * An animation drawable (shrunk name), as its progress update reads it: the layers drawn
 * ({@link #p}, none before a composition is set), the animator whose value {@link #b} gives the
 * progress, and the permit ({@link #h0}) that progress updates and drawing take turns with.
 */
public final class v_2 {
    public final Semaphore h0 = new Semaphore(1);
    public volatile LayerGroup p;
    public final Animator b;

    public v_2(Animator b) {
        this.b = b;
    }

    /** The animator's current value, as a progress from 0 to 1. */
    public interface Animator {
        float a();
    }
}
