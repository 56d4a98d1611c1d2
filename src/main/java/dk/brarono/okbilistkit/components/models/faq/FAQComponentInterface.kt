package dk.brarono.okbilistkit.components.models.faq

import dk.brarono.componentkit3.Promise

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
    fun faq(): Promise<Any?, Throwable, Any?>
}
