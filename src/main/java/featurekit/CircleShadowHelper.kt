package featurekit

/**
 * Makes the [FeatureHolder] of one feature. A builder keeps one helper for its own feature, so
 * each build hands the new value to the same holder and its observers; a helper made per build
 * gives a new holder.
 */
class CircleShadowHelper<T : Feature> {

    private var holder: FeatureHolder<T>? = null

    @Synchronized
    fun add(feature: T): FeatureHolder<T> {
        val current = holder
        if (current == null) {
            return FeatureHolder(feature).also { holder = it }
        }
        current.set(feature)
        return current
    }

    fun wrap(feature: T): FeatureHolder<T> = add(feature)

    fun create(feature: T): FeatureHolder<T> = add(feature)
}
