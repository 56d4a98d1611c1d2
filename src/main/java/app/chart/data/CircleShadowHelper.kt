package app.chart.data

/**
 * A quick-receipt poller as the home-charging progress flow starts it: polling for the receipt of
 * the charging [identifier], [function] told whether polling is done.
 */
internal interface CircleShadowHelper {
    fun startPolling(identifier: String, function: (Boolean) -> Unit)
}
