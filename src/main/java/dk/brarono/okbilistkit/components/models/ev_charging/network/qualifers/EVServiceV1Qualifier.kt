/*
 * Runtime-retained marker annotation without members, so reflection can see where it is applied.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.network.qualifers

@Retention(AnnotationRetention.RUNTIME)
annotation class EVServiceV1Qualifier
