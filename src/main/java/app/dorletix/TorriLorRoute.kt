/*
 * Quick-receipt destination that overrides receipt with a non-null value, which feeds argument
 * cases 9 to 13.
 */
package app.dorletix

import dk.brarono.evcharging.home.entities.RennoFenReceipt

class TorriLorRoute(
    override val receipt: RennoFenReceipt,
) : RennoFenStateBase("quick_receipt/{start}/{energyConsumption}/{duration}/{end}/{location}") {

    companion object TorriLorRouteCompanion
}
