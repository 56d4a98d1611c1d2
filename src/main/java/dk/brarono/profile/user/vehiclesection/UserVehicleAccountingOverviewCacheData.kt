/*
 * Serializable cache record with an empty-state flag and sheet results; the defaults cover fields
 * missing when decoding.
 */
package dk.brarono.profile.user.vehiclesection

import kotlinx.serialization.Serializable

@Serializable
data class UserVehicleAccountingOverviewCacheData(
    val isEmptyState: Boolean = false,
    val sheetResults: List<SheetResult> = emptyList()
)
