/*
 * Stand-in for Google Measurement's internal flag registry, which the served measurement library
 * (play-services-measurement-impl) keeps under other names. Only the members that FlagValueSource
 * and its neighbours (HttpStackHelper, flags.FlagValueProvider) call are here. This build
 * configures no measurement flags: reading a flag fails with IllegalStateException.
 */
package com.google.android.gms.internal.measurement;

/** Supplies the accessor (q8) of the flags that r8_2's fields stand for. */
public final class p8_2 {

    public static final p8_2 b = new p8_2();

    /** The accessor, held as the supplier hands it out. */
    public final Instance a = new Instance(new q8());

    private p8_2() {
    }

    /** A supplier of one fixed instance. */
    public static final class Instance {

        public final Object a;

        Instance(Object a) {
            this.a = a;
        }
    }
}
