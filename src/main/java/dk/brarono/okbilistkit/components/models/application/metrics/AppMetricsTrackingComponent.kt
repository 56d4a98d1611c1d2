/*
 * Counts how often each error is tracked, grouping errors by their toString text, and writes the
 * running count into the caller's map under errorCount. trackError locks errorLog while addToLog
 * raises the count and the new count is read back.
 */
package dk.brarono.okbilistkit.components.models.application.metrics

import dk.brarono.componentkit3.Component
import dk.brarono.okdevicekit.model.metrics.AppMetricsTrackingInterface

class AppMetricsTrackingComponent: Component(), AppMetricsTrackingInterface {

    /**
     * Maps each error text to a one-entry map whose "value" key holds the count.
     */
    private var errorLog = HashMap<String, HashMap<String, Int>>()

    override fun trackError(error: Exception, additionalInformation: HashMap<String, Any>) {
        synchronized(errorLog) {
            addToLog(error)
            // addToLog has just set "value", so this always writes; for example, the third error
            // with the same text sets errorCount to 3.
            errorLog[error.toString()]?.get("value")?.let {
                additionalInformation["errorCount"] = it
            }
        }
    }

    private fun addToLog(error: Exception) {
        var group = errorLog[error.toString()]

        group?.let { currentGroup ->
            var currentCount = currentGroup["value"]
            currentCount?.let {
                currentGroup["value"] = it + 1
            } ?: run {
                currentGroup["value"] = 1
            }
            errorLog[error.toString()] = currentGroup
        } ?: run {
            // The first occurrence of this text starts its count at 1.
            errorLog[error.toString()] = hashMapOf("value" to 1)
        }
    }

    private fun convertDictToString(dict: HashMap<String, Any>): String {
        val array = dict.entries.map { "${it.key} = ${it.value}" }
        val resultStr = array.toString()
        return resultStr
    }
}
