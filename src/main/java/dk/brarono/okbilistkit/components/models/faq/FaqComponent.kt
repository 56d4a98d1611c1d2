package dk.brarono.okbilistkit.components.models.faq

import api.ApiComponent
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.faq.FaqResponse
import dk.brarono.oknetwork.error.APIDictionaryComponentError

/**
 * The `FaqComponent` is a model component used to get the FAQ information from the FAQ API
 * endpoint.
 *
 * @param faqEndpoint the FAQ API endpoint URL from which the FAQ information can be fetched
 * @param okAPI the [GetFaq] API used to get the FAQ information based on the FAQ API endpoint
 */
class FaqComponent(
    private val faqEndpoint: String,
    private val okAPI: GetFaq
) : ApiComponent(), FAQComponentInterface {
    /**
     * Each call passes okAPI's promise for the fixed endpoint to request, inside promiseAsync.
     */
    override fun faq() = promiseAsync<FaqResponse, APIDictionaryComponentError, Any?> {
        request(okAPI.getFaqText(faqEndpoint))
    }

    /**
     * Builds the request for a given URL; FaqComponent always passes faqEndpoint.
     */
    interface GetFaq {
        fun getFaqText(url: String): Promise<Any?, Throwable, Any?>
    }
}
