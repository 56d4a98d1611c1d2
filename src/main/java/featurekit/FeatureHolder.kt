package featurekit

import features.FeatureConsumer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the current value of one feature of the tree. The [CircleShadowHelper] that created it
 * replaces the value on each build; observers hear of a value that differs from the one held.
 */
class FeatureHolder<T : Feature> internal constructor(feature: T) {

    /** The current value (read as a property by the settings readers; [get] returns the same). */
    @Volatile
    var feature: T = feature
        private set

    private val observers = CopyOnWriteArrayList<(T) -> Unit>()

    fun get(): T = feature

    fun value(): T = feature

    /**
     * Calls [observer] with the current value now and with every later, different value.
     */
    fun observe(observer: (T) -> Unit) {
        observers.add(observer)
        observer(feature)
    }

    /**
     * As [observe], for a [FeatureConsumer]: it consumes the current value now and every later,
     * different value.
     */
    fun subscribe(consumer: FeatureConsumer<T>) {
        observe { consumer.consume(it) }
    }

    /**
     * Calls [block] once with the current value.
     */
    fun withFeature(block: (T) -> Unit) {
        block(feature)
    }

    /**
     * Calls [block] with the current value, then hands that value to every observer again.
     */
    fun update(block: (T) -> Unit) {
        val current = feature
        block(current)
        observers.forEach { it(current) }
    }

    internal fun set(newFeature: T) {
        if (newFeature == feature) return
        feature = newFeature
        observers.forEach { it(newFeature) }
    }
}
