/*
 * Declares error tracking that takes an Exception plus a mutable HashMap of String-keyed extra
 * details.
 */
package dk.brarono.okdevicekit.model.metrics

import java.util.HashMap

interface AppMetricsTrackingInterface {

    fun trackError(error: Exception, additionalInformation: HashMap<String, Any>)
}
