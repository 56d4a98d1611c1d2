package features

/**
 * Receives the values of one feature from [featurekit.FeatureHolder.subscribe].
 */
fun interface FeatureConsumer<in T> {
    fun consume(featureObject: T)
}
