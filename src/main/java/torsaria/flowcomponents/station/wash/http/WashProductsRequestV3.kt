package torsaria.flowcomponents.station.wash.http

/**
 * Version 3 request body; its three arguments go unchanged to WashProductsRequest.
 */
class WashProductsRequestV3(
    //V3
    stationID: Int?,
    carwashId: Int?,
    paymentMethodToken: String
): WashProductsRequest(
    stationID,
    carwashId,
    paymentMethodToken
)
