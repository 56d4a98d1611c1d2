/*
 * Marker annotation with no members, retained at runtime so reflection can read it.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.network.qualifers

@Retention(AnnotationRetention.RUNTIME)
annotation class EVGeoServiceV1
