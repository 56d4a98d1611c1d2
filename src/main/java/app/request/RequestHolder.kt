/*
 * Pairs a RequestComponent with an analytics tracker in one holder.
 */
package app.request

import analytics2.AnalyticsTracker

internal class RequestHolder(
    val requestComponent: RequestComponent,
    val tracker: AnalyticsTracker,
)
