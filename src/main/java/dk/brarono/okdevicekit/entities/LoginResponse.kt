/*
 * Sealed base for login results, so a when over it can be exhaustive.
 */
package dk.brarono.okdevicekit.entities

sealed class LoginResponse
