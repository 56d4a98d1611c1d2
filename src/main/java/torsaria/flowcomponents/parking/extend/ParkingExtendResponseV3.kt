/*
 * Gson-mapped extend reply that carries, besides the parking session, a MobilePay redirect URI and
 * payment id; each field is nullable, so a missing JSON key yields null.
 */
package torsaria.flowcomponents.parking.extend

import com.google.gson.annotations.SerializedName
import dk.brarono.parkingkit.network.ParkingSessionResponse

data class ParkingExtendResponseV3 (
    @SerializedName("ParkeringService_Parkering")
    override val parkingSessionResponse: ParkingSessionResponse?,
    @SerializedName("MobilePayAppRedirectUri")
    val mobilePayAppRedirectUri: String?,
    @SerializedName("MobilePay_PaymentId")
    val mobilePayAppPaymentId: String?
): ParkingExtendInterface
