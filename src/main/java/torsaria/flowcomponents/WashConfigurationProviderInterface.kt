/*
 * Declares one call returning the wash configuration as an untyped Promise.
 */
package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise

interface WashConfigurationProviderInterface {
    fun washConfiguration(): Promise<*, *, *>
}
