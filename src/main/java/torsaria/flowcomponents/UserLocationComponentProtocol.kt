/*
 * Declares a user location source returned as an untyped Promise.
 */
package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise

interface UserLocationComponentProtocol {
    fun location(): Promise<*, *, *>
}
