/*
 * Stand-in for Google Measurement's internal flag registry, which the served measurement library
 * (play-services-measurement-impl) keeps under other names. Only the members that FlagValueSource
 * and its neighbours (HttpStackHelper, flags.FlagValueProvider) call are here. This build
 * configures no measurement flags: reading a flag fails with IllegalStateException.
 */
package com.google.android.gms.internal.measurement;

/** Measurement flags read through c9_2 (supplied by b9_2), one instance per flag. */
public final class d9_2 {

    public static final d9_2 a = new d9_2("a");

    private final String name;

    private d9_2(String name) {
        this.name = name;
    }

    /** The flag's configured value; no flag has one in this build. */
    public Object b() {
        throw new IllegalStateException("Measurement flag d9_2." + name + " has no configured value");
    }
}
