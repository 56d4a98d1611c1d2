/*
 * Holds a charger-initiation request as a kotlinx-serializable data class, pairing required token,
 * app type, payment provider and charging source with optional identifiers and provider-specific
 * options.
 */
package torsaria.flowcomponents.ev.requests.init

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InitiateChargerRequest(
    val chargingToken: String,
    val evseId: String?,
    val friendlyDeviceId: String?,
    val appType: AppTypeDTO,
    val cardToken: String?,
    @SerialName("kilometertal") val odometer: Int?,
    @SerialName("tanketAf") val personOrVehicleIdentifier: String?,
    @SerialName("coopMedlemsnr") val coopMembershipNumber: Int?,
    @SerialName("sponsoraftalenr") val sponsorAgreementNum: Int?,
    val paymentProvider: PaymentProviderDTO,
    val mobilePay: MobilePayDTO?,
    val chargingSource: String,
    val roaming: RoamingPriceVersionDTO?,
    val ok: OKChargingOptionsDTO?
)
