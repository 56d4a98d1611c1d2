/*
 * Serializable response type with no properties, so it carries no decoded fields.
 */
package dk.brarono.okbilistkit.entities.payment_methods

import kotlinx.serialization.Serializable

@Serializable
class DeleteCardResponse
