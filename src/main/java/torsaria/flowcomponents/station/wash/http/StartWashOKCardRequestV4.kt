/*
 * Holds a card-token wash start for the V4 endpoint. StartWashRequestV4Serializer sends
 * okCardToken and pincode as korttoken and pinkode, and adds odometer and vehicle only when they
 * are non-null. A null shouldCheckVelteTecLicensePlate leaves that key out.
 */
package torsaria.flowcomponents.station.wash.http

class StartWashOKCardRequestV4(
    stationID: Int,
    carwashId: Int,
    productId: Int,
    val okCardToken: String,
    val pincode: String,
    isUndercarriageRinseDisabled: Boolean,
    coopMembershipID: Int?,
    shouldCheckVelteTecLicensePlate: Boolean?,
    odometer: Int?,
    vehicle: String?
) : StartWashRequestV4(
    stationID = stationID,
    carwashId = carwashId,
    productId = productId,
    isUndercarriageRinseDisabled = isUndercarriageRinseDisabled,
    shouldCheckVelteTecLicensePlate = shouldCheckVelteTecLicensePlate,
    coopMembershipID = coopMembershipID,
    odometer = odometer,
    vehicle = vehicle,
)
