package dk.brarono.okbilistkit.components.models.faq

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.faq.FaqResponse
import dk.brarono.oknetwork.error.APIDictionaryComponentError

/**
 * Implemented by FaqComponent, which fixes the endpoint at construction.
 */
interface FAQComponentInterface {
    /**
     * Gets FAQ information from the FAQ API endpoint.
     *
     * @return a [Promise] with the FAQ response on success.
     *         Otherwise, the promise will return an API error.
     */
    fun faq(): Promise<FaqResponse, APIDictionaryComponentError, Any?>
}
