/*
 * A serializable type with no properties, so it holds no data from the body it models.
 */
package dk.brarono.okbilistkit.entities.user

import kotlinx.serialization.Serializable

@Serializable
class RegisterValidationResponse
