/*
 * Declares a binding from the concrete RennoFen pricing request component to its protocol type,
 * with no body or state of its own.
 */
package dk.brarono.evcharging.pricing.di

import dk.brarono.evcharging.pricing.RennoFenElectricityPricingRequestComponent
import dk.brarono.evcharging.pricing.RennoFenElectricityPricingRequestComponentProtocol

interface RennoFenPricingModule {
    fun rennoFenPricingRequestComp(
        requestComponent: RennoFenElectricityPricingRequestComponent,
    ): RennoFenElectricityPricingRequestComponentProtocol
}
