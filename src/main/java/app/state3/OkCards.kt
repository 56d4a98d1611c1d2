/*
 * List entry holding several payment cards together with the build flavor.
 */
package app.state3

import dk.brarono.sharedapplication.BuildFlavor

data class OkCards(
    val servicesOkCards: List<ServicesOkCard>,
    val buildFlavor: BuildFlavor,
) : ArrivalItem()
