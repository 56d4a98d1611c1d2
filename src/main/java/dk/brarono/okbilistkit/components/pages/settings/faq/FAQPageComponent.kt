package dk.brarono.okbilistkit.components.pages.settings.faq

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.faq.FAQComponentInterface
import dk.brarono.okbilistkit.entities.faq.FaqObj
import dk.brarono.okbilistkit.entities.faq.FaqResponse
import java.io.IOException

/**
 * The component for the frequently asked page that can be used in the settings page.
 */
class FAQPageComponent(
    private val faqComponent: FAQComponentInterface
) : Component(),
    FAQPageComponentInterface {
    /**
     * Get the frequently asked questions. The returned list is already sorted by the rating of the
     * [FaqObj].
     *
     * @return A promise that eventually will fulfill with a result object.
     */
    override fun faq(): Promise<List<FaqObj>, IOException, Any?> {
        return promiseAsync {
            val faqList = faqComponent
                .faq()
                .waitForResult()
                .valueOrNull
                ?.let(FaqResponse::getFaqList)

            // A failed call and a response without a list both become an IOException with no
            // message, so the cause is not kept.
            if (faqList == null) {
                error(IOException())
            } else {
                // Highest rating comes first. The sort is stable, so equal ratings keep their
                // received order.
                val sortedFAQList = faqList.sortedByDescending(FaqObj::getRating)
                success(sortedFAQList)
            }
        }
    }
}
