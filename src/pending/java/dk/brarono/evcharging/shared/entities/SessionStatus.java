/*
 * Defines the abstract serializable base for session states, with a companion, a lazily built
 * value and one predicate over the scheduled case.
 */
package dk.brarono.evcharging.shared.entities;

import cz.j;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

import torsaria.flowcomponents.station.wash.LazyValueSupplier;

@Serializable
public abstract class SessionStatus {
    public static final Object lazyDelegate$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyValueSupplier(24));
    public static final EVChargingStatus$SessionStatus$Companion Companion = new EVChargingStatus$SessionStatus$Companion();

    public final boolean isScheduledActive() {
        // Any status other than the scheduled subclass counts as not active; a scheduled one
        // reports its own isActive().
        if (this instanceof EVChargingStatus$SessionStatus$scheduled) {
            return ((EVChargingStatus$SessionStatus$scheduled) this).isActive();
        }
        return false;
    }

    // Part of the class name after the last '$'
    @Override
    public String toString() {
        String name = getClass().getName();
        return j.X(name, "$", name);
    }
}
