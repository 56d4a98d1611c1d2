package featurekit

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the current value of one feature of the tree. The [CircleShadowHelper] that created it
 * replaces the value on each build; observers hear of a value that differs from the one held.
 */
class FeatureHolder internal constructor(feature: Feature) {

    @Volatile
    private var feature: Feature = feature

    private val observers = CopyOnWriteArrayList<(Feature) -> Unit>()

    fun get(): Feature = feature

    /**
     * Calls [observer] with the current value now and with every later, different value.
     */
    fun observe(observer: (Feature) -> Unit) {
        observers.add(observer)
        observer(feature)
    }

    internal fun set(newFeature: Feature) {
        if (newFeature == feature) return
        feature = newFeature
        observers.forEach { it(newFeature) }
    }
}
