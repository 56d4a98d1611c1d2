package app.flow

import dk.brarono.feature.common.frontpage.ArrivalSorting

/**
 * The arrival module's choice of which services come first on the front page.
 */
data class SortArrivalModules(val sorting: ArrivalSorting) : PermissionRequest
