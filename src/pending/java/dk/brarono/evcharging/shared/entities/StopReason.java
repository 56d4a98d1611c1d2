/*
 * Declares the abstract serializable base for stop reasons, holding only a companion object and a
 * value that SerializerSupplier(3) builds lazily in publication mode.
 */
package dk.brarono.evcharging.shared.entities;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

import app.evcharging.model.SerializerSupplier;

@Serializable
public abstract class StopReason {
    public static final Object lazyDelegate$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(3));
    public static final EVChargingStatus$StopReason$Companion Companion = new EVChargingStatus$StopReason$Companion();
}
