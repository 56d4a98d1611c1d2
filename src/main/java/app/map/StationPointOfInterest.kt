/*
 * Makes a station a map item by wrapping it; the class adds nothing else.
 */
package app.map

import dk.brarono.okstationskit.entities.StationProtocol

class StationPointOfInterest(val station: StationProtocol) : MapItem() {}
