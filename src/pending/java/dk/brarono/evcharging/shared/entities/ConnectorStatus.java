/*
 * Defines the abstract serializable base for connector states, whose concrete cases are singleton
 * INSTANCE objects. allStatuses lists the eleven cases in a fixed order. The two predicates
 * classify a status by comparing it with specific singletons through equals. lazyInstance$delegate
 * holds a lazily built value, and toString derives a short label from the runtime class name.
 */
package dk.brarono.evcharging.shared.entities;

import cz.j;

import java.util.List;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

import torsaria.flowcomponents.station.wash.LazyValueSupplier;

@Serializable
public abstract class ConnectorStatus {
    public static final EVChargingStatus$ConnectorStatus$Companion Companion = new EVChargingStatus$ConnectorStatus$Companion();
    public static final List allStatuses = fx.b_2.k(new ConnectorStatus[]{EVChargingStatus$ConnectorStatus$unknown.INSTANCE, EVChargingStatus$ConnectorStatus$available.INSTANCE, EVChargingStatus$ConnectorStatus$noDocument.INSTANCE, EVChargingStatus$ConnectorStatus$unavailable.INSTANCE, EVChargingStatus$ConnectorStatus$preparing.INSTANCE, EVChargingStatus$ConnectorStatus$charging.INSTANCE, EVChargingStatus$ConnectorStatus$finishing.INSTANCE, EVChargingStatus$ConnectorStatus$reserved.INSTANCE, EVChargingStatus$ConnectorStatus$reinsertPlug.INSTANCE, EVChargingStatus$ConnectorStatus$suspendedEV.INSTANCE, EVChargingStatus$ConnectorStatus$suspendedEVSE.INSTANCE});
    /**
     * PUBLICATION mode lets concurrent first accesses each run the supplier, but all callers see
     * the single value that is published first.
     */
    public static final Object lazyInstance$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyValueSupplier(12));

    public final boolean isChargeable() {
        return equals(EVChargingStatus$ConnectorStatus$available.INSTANCE) || equals(EVChargingStatus$ConnectorStatus$preparing.INSTANCE) || equals(EVChargingStatus$ConnectorStatus$finishing.INSTANCE) || equals(EVChargingStatus$ConnectorStatus$reinsertPlug.INSTANCE);
    }

    /**
     * Accepts the four chargeable states plus noDocument, so every chargeable status is also
     * usable. charging, reserved, unknown, unavailable and both suspended states are neither
     * chargeable nor usable.
     */
    public final boolean isUsable() {
        return equals(EVChargingStatus$ConnectorStatus$available.INSTANCE) || equals(EVChargingStatus$ConnectorStatus$preparing.INSTANCE) || equals(EVChargingStatus$ConnectorStatus$finishing.INSTANCE) || equals(EVChargingStatus$ConnectorStatus$reinsertPlug.INSTANCE) || equals(EVChargingStatus$ConnectorStatus$noDocument.INSTANCE);
    }

    // Part of the class name after the last '$'
    @Override
    public final String toString() {
        String name = getClass().getName();
        return j.X(name, "$", name);
    }
}
