/*
 * Type the provider implements; it declares no members of its own.
 */
package dk.brarono.okbilistkit.entities.receipt

interface TorriLorCoopCampaignProviderProtocol {
}
