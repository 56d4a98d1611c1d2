package unnamed

import dk.brarono.okstationskit.entities.StationProtocol

/**
 * Checks if a wash hall with the given [hallNumber] exists in the
 * [StationProtocol]'s collection of wash halls and is a Takt carwash hall.
 *
 * This is an extension function on [StationProtocol], allowing for convenient
 * checking of carwash types directly from a station protocol instance.
 *
 * @param hallNumber The number of the wash hall to check.
 * @return `true` if a wash hall with the given [hallNumber] exists and its
 *         `isTaktCarwash` check returns `true`. Returns `false` if the hall
 *         is not found or if it's found but not a Takt carwash.
 */
fun StationProtocol.isTaktCarwash(hallNumber: Int): Boolean {
    // Only the first hall with a matching number is checked; an unknown number gives false.
    return this.washHalls.find { it.number == hallNumber }?.isTaktCarwash ?: false
}
