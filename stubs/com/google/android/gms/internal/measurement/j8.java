/*
 * Stand-in for Google Measurement's internal flag registry, which the served measurement library
 * (play-services-measurement-impl) keeps under other names. Only the members that FlagValueSource
 * and its neighbours (HttpStackHelper, flags.FlagValueProvider) call are here. This build
 * configures no measurement flags: reading a flag fails with IllegalStateException.
 */
package com.google.android.gms.internal.measurement;

/** Supplies the flags that l8_2's fields stand for. */
public final class j8 {

    public static final j8 b = new j8();

    private j8() {
    }

    /** The flags this supplier hands out: l8_2's, each read through its own field. */
    public Class<l8_2> get() {
        return l8_2.class;
    }
}
