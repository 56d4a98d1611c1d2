/*
 * Provides a lazy-list item body chosen by kind. Kind 0 draws appSwitchContent with the click
 * handler and consumer flag and returns Unit. Any other kind returns the result of
 * commonContentConnectorsItem, which also receives the item scope and the changed flags.
 */
package app.compose.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.profile.banner.appSwitchContent
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.commonContentConnectorsItem

class SheetItemContent(
    private val isConsumer: Boolean,
    private val onClick: () -> Unit,
    private val kind: Int
) : Function3<LazyItemScope, Composer, Int, Any> {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int): Any {

        return when (kind) {
            0 -> {
                appSwitchContent(null, onClick, isConsumer, p2, 0)
                Unit
            }

            else -> commonContentConnectorsItem(isConsumer, onClick, p1, p2, p3)
        }
    }
}
