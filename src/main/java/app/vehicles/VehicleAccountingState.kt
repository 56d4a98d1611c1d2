package app.vehicles

import dk.brarono.profile.user.vehiclesection.SheetResult

/**
 * What the profile's vehicle accounting overview shows: loading, an error, an empty overview or
 * the overview's cards. The profile screen holds it as its BrareRixBase.
 */
sealed class VehicleAccountingState : BrareRixBase()

data object VehicleAccountingLoading : VehicleAccountingState()

data object VehicleAccountingError : VehicleAccountingState()

data object VehicleAccountingEmpty : VehicleAccountingState()

/**
 * The overview's cards and the sheet results they were built from (the results are what the
 * overview cache keeps; the cards are rebuilt from them).
 */
data class VehicleAccountingContent(
    val cards: List<VehicleAccountingCardData>,
    val sheetResults: List<SheetResult>,
) : VehicleAccountingState()
