/*
 * Wash configuration errors, with one singleton case, unknown, on HandleableException.
 */
package torsaria.flowcomponents

import dk.brarono.handleable.exception.HandleableException

sealed class WashConfigurationError: HandleableException() {
    object unknown : WashConfigurationError()
}
