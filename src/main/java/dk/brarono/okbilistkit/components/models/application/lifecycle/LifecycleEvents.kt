/*
 * Closed set of the two app states that observers receive through notify.
 */
package dk.brarono.okbilistkit.components.models.application.lifecycle

sealed class LifecycleEvents {
    object background : LifecycleEvents()
    object foreground : LifecycleEvents()
}
