/*
 * Marker annotation, no members, retained at runtime for reflection to find.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.network.qualifers

@Retention(AnnotationRetention.RUNTIME)
annotation class EVServiceV4Qualifier
