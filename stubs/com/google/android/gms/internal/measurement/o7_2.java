/*
 * Stand-in for Google Measurement's internal flag registry, which the served measurement library
 * (play-services-measurement-impl) keeps under other names. Only the members that FlagValueSource
 * and its neighbours (HttpStackHelper, flags.FlagValueProvider) call are here. This build
 * configures no measurement flags: reading a flag fails with IllegalStateException.
 */
package com.google.android.gms.internal.measurement;

/** Supplies the accessor (p7_2) of the flags that q7_2's fields stand for. */
public final class o7_2 {

    public static final o7_2 b = new o7_2();

    /** The accessor, held as the supplier hands it out. */
    public final Instance a = new Instance(new p7_2());

    private o7_2() {
    }

    /** A supplier of one fixed instance. */
    public static final class Instance {

        public final Object a;

        Instance(Object a) {
            this.a = a;
        }
    }
}
