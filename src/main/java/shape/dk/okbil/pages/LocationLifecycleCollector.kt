/*
 * Collects the location lifecycle flow and discards each value, suspending for as long as the flow
 * runs.
 */
package shape.dk.okbil.pages

internal suspend fun MainActivity.collectLocationLifecycle() {
    locationComponent.locationLifecycleFlow.collect(VoidCollector)
}
