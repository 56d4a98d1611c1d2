package dk.brarono.okbilistkit.components.models.coop.network

import dk.brarono.componentkit3.Promise

internal interface CoopCampaignsRequestComponentProtocol {
    /**
     * Callers receive the outcome through the returned Promise, not directly.
     */
    fun fetchCampaigns() : Promise<Any?, Throwable, Any?>
}
