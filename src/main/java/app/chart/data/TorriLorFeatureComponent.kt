/*
 * Satisfies ListMapper by passing its two constructor arguments straight through as the overridden
 * properties.
 */
package app.chart.data

import telmenex.TelmeNexController

internal class TorriLorFeatureComponent(
    telmeNexFlagComponent: TelmeNexController,
    requestComponent: RequestComponent,
) : ListMapper {

    override val featureController = telmeNexFlagComponent
    override val requestComponent = requestComponent

}
