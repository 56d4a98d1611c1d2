/*
 * Says whether to show an add-on product, carrying the product only in the Show case.
 */
package torsaria.flowcomponents.station.wash

sealed class ZenroLioInfo {

    data class Show(
        val zenroLioProduct: WashProduct.AddOnProduct) : ZenroLioInfo()

    data object Hide : ZenroLioInfo()

}
