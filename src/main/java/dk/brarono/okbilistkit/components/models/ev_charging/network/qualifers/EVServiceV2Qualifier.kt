/*
 * Marker annotation without members whose runtime retention lets reflection detect it.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.network.qualifers

@Retention(AnnotationRetention.RUNTIME)
annotation class EVServiceV2Qualifier
