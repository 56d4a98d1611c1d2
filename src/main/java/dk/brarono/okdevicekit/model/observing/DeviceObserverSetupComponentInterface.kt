/*
 * Exposes observable device data, one member per kind: vehicle, device identifier, favourite
 * locations, wash setting, user, consents, payment methods, payment methods with credit
 * agreements, coop membership, sponsor club and feature flags. Every element type is
 * star-projected, so readers must cast what they receive.
 */
package dk.brarono.okdevicekit.model.observing

import kotlinx.coroutines.flow.Flow

import app.common.StateHolder

/**
 * Mixes StateHolder streams with Flow members. Each holds one kind of device data.
 */
interface DeviceObserverSetupComponentInterface {
    /**
     * Deprecated, while vehicleFlow next to it is not.
     */
    @Deprecated("")
    val vehicleStream: StateHolder<*>

    val vehicleFlow: Flow<*>

    val deviceIdStream: StateHolder<*>

    val favoriteLocationsStream: StateHolder<*>

    val washSettingStream: StateHolder<*>

    val userStream: StateHolder<*>

    /**
     * A function rather than a property, so each call returns a Flow from the implementation.
     */
    fun userConsentsFlow(): Flow<*>

    val paymentMethodStream: StateHolder<*>

    val paymentMethodsAndCreditAgreementsStream: StateHolder<*>

    val coopMembershipStream: StateHolder<*>

    val sponsorClubStream: StateHolder<*>

    val featureFlagFlow: Flow<*>
}
