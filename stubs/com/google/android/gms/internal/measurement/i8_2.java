/*
 * Stand-in for Google Measurement's internal flag registry, which the served measurement library
 * (play-services-measurement-impl) keeps under other names. Only the members that FlagValueSource
 * and its neighbours (HttpStackHelper, flags.FlagValueProvider) call are here. This build
 * configures no measurement flags: reading a flag fails with IllegalStateException.
 */
package com.google.android.gms.internal.measurement;

/** Measurement flags (handed out by g8_2), one instance per flag. */
public final class i8_2 {

    public static final i8_2 a = new i8_2("a");
    public static final i8_2 b = new i8_2("b");
    public static final i8_2 f = new i8_2("f");

    private final String name;

    private i8_2(String name) {
        this.name = name;
    }

    /** The flag's configured value; no flag has one in this build. */
    public Object b() {
        throw new IllegalStateException("Measurement flag i8_2." + name + " has no configured value");
    }
}
