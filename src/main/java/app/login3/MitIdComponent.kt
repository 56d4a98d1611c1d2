package app.login3

import dk.brarono.componentkit3.Component

/**
 * Holds the component that carries the result of the MitID browser flow.
 */
class MitIdComponent(val mitIDIntegrationResultComponent: MitIdResultComponent) : Component() {
    /**
     * The empty companion lets extensions be declared on MitIdComponent.Companion.
     */
    companion object
}
