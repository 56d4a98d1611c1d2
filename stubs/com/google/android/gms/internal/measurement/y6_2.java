/*
 * Stand-in for Google Measurement's internal flag registry, which the served measurement library
 * (play-services-measurement-impl) keeps under other names. Only the members that FlagValueSource
 * and its neighbours (HttpStackHelper, flags.FlagValueProvider) call are here. This build
 * configures no measurement flags: reading a flag fails with IllegalStateException.
 */
package com.google.android.gms.internal.measurement;

/** Measurement flags (handed out by w6_2), one instance per flag. */
public final class y6_2 {

    public static final y6_2 A = new y6_2("A");
    public static final y6_2 B = new y6_2("B");
    public static final y6_2 D = new y6_2("D");
    public static final y6_2 E = new y6_2("E");
    public static final y6_2 L = new y6_2("L");
    public static final y6_2 R = new y6_2("R");
    public static final y6_2 S = new y6_2("S");
    public static final y6_2 T = new y6_2("T");
    public static final y6_2 V = new y6_2("V");
    public static final y6_2 Y = new y6_2("Y");
    public static final y6_2 Z = new y6_2("Z");
    public static final y6_2 b = new y6_2("b");
    public static final y6_2 c0 = new y6_2("c0");
    public static final y6_2 e = new y6_2("e");
    public static final y6_2 e0 = new y6_2("e0");
    public static final y6_2 f = new y6_2("f");
    public static final y6_2 i = new y6_2("i");
    public static final y6_2 k0 = new y6_2("k0");
    public static final y6_2 n0 = new y6_2("n0");
    public static final y6_2 o = new y6_2("o");
    public static final y6_2 o0 = new y6_2("o0");
    public static final y6_2 q = new y6_2("q");
    public static final y6_2 r0 = new y6_2("r0");
    public static final y6_2 s0 = new y6_2("s0");
    public static final y6_2 t0 = new y6_2("t0");
    public static final y6_2 u = new y6_2("u");
    public static final y6_2 u0 = new y6_2("u0");
    public static final y6_2 w = new y6_2("w");

    private final String name;

    private y6_2(String name) {
        this.name = name;
    }

    /** The flag's configured value; no flag has one in this build. */
    public Object b() {
        throw new IllegalStateException("Measurement flag y6_2." + name + " has no configured value");
    }
}
