package dk.brarono.okbilistkit.components.pages.settings.faq

import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.entities.faq.FaqObj
import java.io.IOException

/**
 * The interface for the [FAQPageComponent].
 */
interface FAQPageComponentInterface {
    /**
     * Get the frequently asked questions. The returned list is already sorted by the rating of the
     * [FaqObj].
     *
     * @return A promise that eventually will fulfill with a result object.
     */
    fun faq(): Promise<List<FaqObj>, IOException, Any?>
}
