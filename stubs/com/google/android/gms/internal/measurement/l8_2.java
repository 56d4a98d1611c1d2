/*
 * Stand-in for Google Measurement's internal flag registry, which the served measurement library
 * (play-services-measurement-impl) keeps under other names. Only the members that FlagValueSource
 * and its neighbours (HttpStackHelper, flags.FlagValueProvider) call are here. This build
 * configures no measurement flags: reading a flag fails with IllegalStateException.
 */
package com.google.android.gms.internal.measurement;

/** Measurement flags (handed out by j8), one instance per flag. */
public final class l8_2 {

    public static final l8_2 c = new l8_2("c");
    public static final l8_2 g = new l8_2("g");
    public static final l8_2 h = new l8_2("h");

    private final String name;

    private l8_2(String name) {
        this.name = name;
    }

    /** The flag's configured value; no flag has one in this build. */
    public Object b() {
        throw new IllegalStateException("Measurement flag l8_2." + name + " has no configured value");
    }
}
