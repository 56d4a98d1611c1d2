/*
 * Marker annotation with no members, retained at runtime for reflective lookup.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.network.qualifers

@Retention(AnnotationRetention.RUNTIME)
annotation class EVGeoServiceV2
