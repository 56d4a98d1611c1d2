/*
 * Version 2 request body; its three arguments go unchanged to WashProductsRequest.
 */
package torsaria.flowcomponents.station.wash.http

internal class WashProductsRequestV2(
    //V2
    stationID: Int?,
    carwashId: Int?,
    paymentMethodToken: String): WashProductsRequest(
    stationID,
    carwashId,
    paymentMethodToken
)
