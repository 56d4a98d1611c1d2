/*
 * Declares an empty response type with no fields or members.
 */
package dk.brarono.okbilistkit.components.models.push

class SavePushTokenResponse
