package app.charging2

import dk.brarono.evcharging.home.model.home_charging_station.InvalidRennoFenStationException

/**
 * Carries an InvalidRennoFenStationException through paths typed as RennoFenResponseException.
 */
internal class InvalidStationFailure(
    val invalidErr: InvalidRennoFenStationException,
) : RennoFenResponseException()
