/*
 * Memberless marker annotation, kept at runtime so it is visible to reflection.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.network.qualifers

@Retention(AnnotationRetention.RUNTIME)
annotation class EVServiceV3Qualifier
