/*
 * List entry that promotes a payment card when the user has none.
 */
package app.state3

import dk.brarono.sharedapplication.BuildFlavor

data class OkCardPromotion(
    val buildFlavor: BuildFlavor,
) : ArrivalItem()
