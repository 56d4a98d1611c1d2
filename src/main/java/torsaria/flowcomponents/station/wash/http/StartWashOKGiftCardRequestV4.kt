/*
 * Holds a gift-card wash start for the V4 endpoint. shouldCheckVelteTecLicensePlate defaults to
 * true here, so the plate-check key is sent unless overridden. Odometer and vehicle are not
 * forwarded, so the base class leaves them null.
 */
package torsaria.flowcomponents.station.wash.http

class StartWashOKGiftCardRequestV4(
    stationID: Int,
    carwashId: Int,
    productId: Int,
    val okGiftCardToken: String,
    val pincode: String = "",
    isUndercarriageRinseDisabled: Boolean,
    coopMembershipID: Int?,
    shouldCheckVelteTecLicensePlate: Boolean = true,
) : StartWashRequestV4(
    stationID = stationID,
    carwashId = carwashId,
    productId = productId,
    isUndercarriageRinseDisabled = isUndercarriageRinseDisabled,
    shouldCheckVelteTecLicensePlate = shouldCheckVelteTecLicensePlate,
    coopMembershipID = coopMembershipID,
)
