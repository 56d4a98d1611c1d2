package torsaria.flowcomponents.station.wash.http

/**
 * Version 4 request body, the one washProducts sends; named arguments forward stationID, carwashId
 * and token unchanged.
 */
class WashProductsRequestV4(
        //V4
        stationID: Int?,
        carwashId: Int?,
        paymentMethodToken: String
): WashProductsRequest(
        carwashId = carwashId,
        stationID = stationID,
        paymentMethodToken = paymentMethodToken
)
