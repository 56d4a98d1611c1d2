/*
 * Stand-in for Google Measurement's internal flag registry, which the served measurement library
 * (play-services-measurement-impl) keeps under other names. Only the members that FlagValueSource
 * and its neighbours (HttpStackHelper, flags.FlagValueProvider) call are here. This build
 * configures no measurement flags: reading a flag fails with IllegalStateException.
 */
package com.google.android.gms.internal.measurement;

/** Supplies the flags that i8_2's fields stand for. */
public final class g8_2 {

    public static final g8_2 b = new g8_2();

    private g8_2() {
    }

    /** The flags this supplier hands out: i8_2's, each read through its own field. */
    public Class<i8_2> get() {
        return i8_2.class;
    }
}
