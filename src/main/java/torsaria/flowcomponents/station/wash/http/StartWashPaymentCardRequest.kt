/*
 * Holds a card-token wash start for the V2 endpoint; the serializer writes paymentCardToken as
 * betalingskortKorttoken and pincode as pinkodeHash.
 */
package torsaria.flowcomponents.station.wash.http

class StartWashPaymentCardRequest(
        stationID: Int,
        carwashId: Int,
        productId: Int,
        val paymentCardToken: String,
        val pincode: String,
        isUndercarriageRinseDisabled: Boolean,
        coopMembershipID: Int?) : StartWashRequestV2(stationID, carwashId, productId, isUndercarriageRinseDisabled, coopMembershipID)
