/*
 * Outcome of building a quick receipt page: success wraps the page, while failure is a single
 * object carrying no data.
 */
package dk.brarono.okbilistkit.components.pages.user.receipts.quick_receipt

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
sealed class TorriLorPageResult {
    data class success(val page: TorriLorPage) : TorriLorPageResult()
    object failure : TorriLorPageResult()
}
