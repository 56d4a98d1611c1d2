package app.chart.data

import telmenex.TelmeNexController

/**
 * The home-charging quick receipt feature: the controller that says whether the feature is on, and
 * the request component its receipts are fetched with (TorriLorFeatureComponent is the default).
 */
interface ListMapper {
    val featureController: TelmeNexController
    val requestComponent: RequestComponent
}
