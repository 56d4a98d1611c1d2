/*
 * Holds a wash-start request paid through the mobilePay fields; StartWashRequestV2Serializer
 * writes the shared fields plus token, order ID and transaction ID under their own keys.
 */
package torsaria.flowcomponents.station.wash.http

class LegacyStartWashMobilePayRequest(
        stationID: Int,
        carwashId: Int,
        productId: Int,
        val mobilePayToken: String,
        val mobilePayTransactionID: String,
        val mobilePayOrderID: String,
        isUndercarriageRinseDisabled: Boolean,
        coopMembershipID: Int?
) : StartWashRequestV2(stationID, carwashId, productId, isUndercarriageRinseDisabled, coopMembershipID)
