/*
 * A GeoLocation point built from raw coordinates or copied from an Android Location. Distance and
 * bearing build temporary Location objects and use the platform's calculations, while isWithin
 * compares degrees directly.
 */
package app.location2

import android.location.Location
import kotlin.math.abs

class SimpleLocation
    constructor(
        private val latitude: Double,
        private val longitude: Double,
    ) : GeoLocation {
        // Bearing and accuracy stay 0 when built from raw coordinates; only the Location
        // constructor sets them.
        private var bearing = 0f
        private var accuracy = 0f

        constructor(location: Location) : this(location.latitude, location.longitude) {
            bearing = location.bearing
            accuracy = location.accuracy
        }

        // This is a box test in degrees, not metres: 55.000 against 55.014 passes and against
        // 55.016 fails. The box is narrower east to west nearer the poles.
        override fun isWithin(location: GeoLocation): Boolean =
            abs(latitude - location.getLatitude()) <= 0.015 &&
                abs(longitude - location.getLongitude()) <= 0.015

        // The comparison is strict and in metres, so a point exactly maxDistance away is not
        // closer.
        override fun isCloserThan(
            maxDistance: Double,
            locationMaybe: GeoLocation,
        ): Boolean = distanceTo(locationMaybe).distance < maxDistance

        override fun bearingTo(target: GeoLocation): Float {
            // Provider names are only labels here. bearingTo returns degrees east of true north.
            return Location("point a").apply {
                latitude = this@SimpleLocation.latitude
                longitude = this@SimpleLocation.longitude
            }.bearingTo(
                Location("point b").apply {
                    latitude = target.getLatitude()
                    longitude = target.getLongitude()
                },
            )
        }

        override fun distanceTo(location: GeoLocation): MonkeyDistance {
            val locationA = Location("point a")
            locationA.latitude = latitude
            locationA.longitude = longitude

            val locationB = Location("point b")
            locationB.latitude = location.getLatitude()
            locationB.longitude = location.getLongitude()

            // Location.distanceTo gives metres as a Float, widened to Double for MonkeyDistance.
            val distance: Float = locationA.distanceTo(locationB)

            return MonkeyDistance(distance.toDouble())
        }

        override fun getLatitude(): Double {
            return latitude
        }

        override fun getLongitude(): Double {
            return longitude
        }

        override fun getBearing(): Float {
            return bearing
        }

        override fun getAccuracy(): Float {
            return accuracy
        }
    }
