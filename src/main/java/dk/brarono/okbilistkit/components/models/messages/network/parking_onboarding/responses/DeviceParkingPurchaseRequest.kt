/*
 * Serializable request body naming the device whose parking purchases are checked.
 */
package dk.brarono.okbilistkit.components.models.messages.network.parking_onboarding.responses

import kotlinx.serialization.Serializable

@Serializable
data class DeviceParkingPurchaseRequest( val deviceId: String )
