/*
 * Result of a product-data request: either the bundled data or an error status code.
 */
package torsaria.flowcomponents.station.wash

sealed class WashProductDataResponse() {
    data class success(val washProducts: WashProductData) : WashProductDataResponse()
    data class error(val statusCode: Int) : WashProductDataResponse()
}
