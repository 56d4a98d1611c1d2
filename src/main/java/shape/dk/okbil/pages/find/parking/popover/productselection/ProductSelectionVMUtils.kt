/*
 * Helpers that test a date against a point derived from the current time, and that get the
 * vehicle, if any, out of a selection status.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.brarono.okdevicekit.entities.Vehicle
import java.util.Date

internal fun Date.isAfter24hours(): Boolean {
	return this.after(
		nd_2.a(Date(),86400),
	)
}

internal fun VehicleSelectionStatus.vehicle(): Vehicle? {
	// The when covers both statuses; a missing vehicle gives null.
	return when (this) {
		is VehicleSelectionStatus.VehicleSet -> vehicle
		is VehicleSelectionStatus.VehicleMissing -> null
	}
}
