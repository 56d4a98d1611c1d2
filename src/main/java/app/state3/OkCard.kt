/*
 * List entry for exactly one payment card, tagged with the build flavor.
 */
package app.state3

import dk.brarono.sharedapplication.BuildFlavor

data class OkCard(
    val servicesOkCard: ServicesOkCard,
    val buildFlavor: BuildFlavor,
) : ArrivalItem()
