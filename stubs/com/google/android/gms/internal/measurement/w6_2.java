/*
 * Stand-in for Google Measurement's internal flag registry, which the served measurement library
 * (play-services-measurement-impl) keeps under other names. Only the members that FlagValueSource
 * and its neighbours (HttpStackHelper, flags.FlagValueProvider) call are here. This build
 * configures no measurement flags: reading a flag fails with IllegalStateException.
 */
package com.google.android.gms.internal.measurement;

/** Supplies the flags that y6_2's fields stand for. */
public final class w6_2 {

    public static final w6_2 b = new w6_2();

    private w6_2() {
    }

    /** The flags this supplier hands out: y6_2's, each read through its own field. */
    public Class<y6_2> get() {
        return y6_2.class;
    }
}
