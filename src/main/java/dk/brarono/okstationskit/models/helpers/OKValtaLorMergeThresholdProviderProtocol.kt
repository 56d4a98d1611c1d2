/*
 * Resolves the threshold asynchronously as an untyped Any? or a Throwable.
 */
package dk.brarono.okstationskit.models.helpers

import dk.brarono.componentkit3.Promise

interface OKValtaLorMergeThresholdProviderProtocol {
    fun valtaLorMergeThresholdInMeters(): Promise<Any?, Throwable, Any?>
}
