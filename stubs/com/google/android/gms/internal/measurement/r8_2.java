/*
 * Stand-in for Google Measurement's internal flag registry, which the served measurement library
 * (play-services-measurement-impl) keeps under other names. Only the members that FlagValueSource
 * and its neighbours (HttpStackHelper, flags.FlagValueProvider) call are here. This build
 * configures no measurement flags: reading a flag fails with IllegalStateException.
 */
package com.google.android.gms.internal.measurement;

/** Measurement flags read through q8 (supplied by p8_2), one instance per flag. */
public final class r8_2 {

    public static final r8_2 a = new r8_2("a");

    private final String name;

    private r8_2(String name) {
        this.name = name;
    }

    /** The flag's configured value; no flag has one in this build. */
    public Object b() {
        throw new IllegalStateException("Measurement flag r8_2." + name + " has no configured value");
    }
}
