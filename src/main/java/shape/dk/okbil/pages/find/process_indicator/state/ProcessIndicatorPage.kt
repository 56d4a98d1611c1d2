/*
 * Holds the display data for one process-indicator page: a title, a subtitle, a colour resource,
 * the page kind, and an optional product type and EV card subtitle.
 */
package shape.dk.okbil.pages.find.process_indicator.state

import androidx.annotation.ColorRes
import torsaria.definitions.ProductType

data class ProcessIndicatorPage(
    val title: String,
    val subTitle: String,
    @ColorRes val color: Int,
    val type: Type,
    val productType: ProductType?,
    val activeEVCardSubtitle: String?) {
    enum class Type {
        stationTransaction,
        evSession,
        evSessionFinished
    }
}
