/*
 * Serializable marker type with no properties for the logout reply.
 */
package dk.brarono.okdevicekit.entities

import kotlinx.serialization.Serializable

@Serializable
class LogoutUserResponse
