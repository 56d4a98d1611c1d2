/*
 * Singleton LoginResponse case with no data, so every use shares one instance.
 */
package dk.brarono.okdevicekit.entities

object CreateNewProfileAction : LoginResponse()
