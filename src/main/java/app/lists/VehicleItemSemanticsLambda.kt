/*
 * Sets one vehicle row's accessibility semantics: row itemIndex in a one-column collection, plus a
 * description built from the display name and registration number.
 */
package app.lists

import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import dk.brarono.okdevicekit.entities.Vehicle

class VehicleItemSemanticsLambda(
    val itemIndex: Int,
    val vehicle: Vehicle
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.collectionItemInfo = CollectionItemInfo(
            rowIndex = itemIndex,
            rowSpan = 1,
            columnIndex = 0,
            columnSpan = 1
        )
        val name = vehicleDisplayName(vehicle)
        val rego = vehicle.registrationNumber
        val brand = vehicle.brand
        // With a brand, "Volvo, V60" becomes "Volvo, V60 AB12345"; without one the name already is
        // the registration number, so it is not repeated.
        val desc = if (brand.isNullOrBlank()) {
            "$name "
        } else {
            "$name $rego"
        }
        semantics.contentDescription = desc
    }
}
