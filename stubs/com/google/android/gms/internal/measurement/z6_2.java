/*
 * Stand-in for Google Measurement's internal flag registry, which the served measurement library
 * (play-services-measurement-impl) keeps under other names. Only the members that FlagValueSource
 * and its neighbours (HttpStackHelper, flags.FlagValueProvider) call are here. This build
 * configures no measurement flags: reading a flag fails with IllegalStateException.
 */
package com.google.android.gms.internal.measurement;

/** Supplies the accessor (a7_2) of the flags that b7_2's fields stand for. */
public final class z6_2 {

    public static final z6_2 b = new z6_2();

    /** The accessor, held as the supplier hands it out. */
    public final Instance a = new Instance(new a7_2());

    private z6_2() {
    }

    /** A supplier of one fixed instance. */
    public static final class Instance {

        public final Object a;

        Instance(Object a) {
            this.a = a;
        }
    }
}
