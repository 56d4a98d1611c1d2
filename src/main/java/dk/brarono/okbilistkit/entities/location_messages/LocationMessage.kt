/*
 * Declares the mutable id, text, location and meter radius every location message type must
 * expose.
 */
package dk.brarono.okbilistkit.entities.location_messages

import app.location2.GeoLocation

interface LocationMessage {
    var id: String
    var title: String
    var body: String
    var location: GeoLocation
    var interestRadiusInMeters: Double
}
