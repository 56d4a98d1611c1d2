/*
 * Pairs a mutable list of nullable vehicle accounting cards with a list of nullable sheet results.
 */
package app.vehicles

import dk.brarono.profile.user.vehiclesection.SheetResult
import java.util.ArrayList

data class Content(
    val cards: ArrayList<VehicleAccountingCardData?>,
    val sheetResults: List<SheetResult?>
) : BrareRixBase()
