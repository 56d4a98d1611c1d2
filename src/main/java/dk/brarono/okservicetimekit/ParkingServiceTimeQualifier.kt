/*
 * Marker annotation with no members, kept at runtime so reflection can see it.
 */
package dk.brarono.okservicetimekit

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class ParkingServiceTimeQualifier
